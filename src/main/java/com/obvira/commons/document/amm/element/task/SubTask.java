/*
 * Numbered subtask holding its ordered steps; topics collect these.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BaseTask;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 子任务
 */
@Getter
@Setter
public class SubTask extends BaseTask {

    private List<TaskStep> steps = new ArrayList<>();

}
