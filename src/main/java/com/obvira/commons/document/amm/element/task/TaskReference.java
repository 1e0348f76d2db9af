/*
 * Task-level reference with its designation, plus effect and tips of its own.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Reference;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务参考信息
 */
@Getter
@Setter
public class TaskReference extends BasicDefinition {

    private Reference ref;

    private Description designation;

}
