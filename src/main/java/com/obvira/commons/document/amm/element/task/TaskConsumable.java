/*
 * Consumable as used by a task, adding effect and tips.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.Consumable;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务消耗材料
 */
@Getter
@Setter
public class TaskConsumable extends BasicDefinition {

    private Consumable consumable;

}
