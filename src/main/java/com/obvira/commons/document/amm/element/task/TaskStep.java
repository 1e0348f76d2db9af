/*
 * One task step with effect and tips, its text blocks, an optional breaker list and nested
 * substeps; stepLevel starts at 0 and nesting depth is carried by subSteps.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.cb.CircuitBreakerList;
import com.obvira.commons.document.amm.element.core.text.Text;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务步骤
 */
@Getter
@Setter
public class TaskStep extends BasicDefinition {

    private int stepLevel;

    private List<Text> blocks = new ArrayList<>();

    private CircuitBreakerList cbList;

    private List<TaskStep> subSteps = new ArrayList<>();

}
