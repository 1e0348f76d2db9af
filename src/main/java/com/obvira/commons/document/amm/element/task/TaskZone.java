/*
 * Extends BasicDefinition with one Zone reference, reached through Lombok getters and setters.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.Zone;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务区域
 */
@Getter
@Setter
public class TaskZone extends BasicDefinition {

    private Zone zone;

}
