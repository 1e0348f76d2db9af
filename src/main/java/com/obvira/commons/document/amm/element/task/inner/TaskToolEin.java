/*
 * Pairs an Ein with its Description for one tool entry; both start null until set.
 */
package com.obvira.commons.document.amm.element.task.inner;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Ein;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务工具的EIN
 */
@Getter
@Setter
public class TaskToolEin {

    private Ein ein;

    private Description description;

}
