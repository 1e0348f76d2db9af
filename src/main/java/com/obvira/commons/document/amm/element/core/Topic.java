/*
 * Body section of a task: a title fixed by the constructor and a final subtask list that callers
 * fill through getSubTasks().
 */
package com.obvira.commons.document.amm.element.core;

import com.obvira.commons.document.amm.element.task.SubTask;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * 正文主题
 */
@Getter
public class Topic {

    private final Description title;

    private final List<SubTask> subTasks = new ArrayList<>();

    public Topic(Description title) {
        this.title = title;
    }

}
