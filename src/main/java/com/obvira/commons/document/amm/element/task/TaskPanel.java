/*
 * Access panel used by a task, with effect and tips.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.Panel;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务接近面板
 */
@Getter
@Setter
public class TaskPanel extends BasicDefinition {

    private Panel panel;

}
