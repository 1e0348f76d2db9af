/*
 * Expendable part used by a task, with its figure item and own effect and tips.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.ExpendablePart;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务消耗件
 */
@Getter
@Setter
public class TaskExpendablePart extends BasicDefinition {

    private String figItem;

    private ExpendablePart expendablePart;

}
