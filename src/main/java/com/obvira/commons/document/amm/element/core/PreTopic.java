/*
 * Preparatory section of a task: an optional title, text blocks, then steps; both lists start
 * empty and are appended to.
 */
package com.obvira.commons.document.amm.element.core;

import com.obvira.commons.document.amm.element.core.text.Text;
import com.obvira.commons.document.amm.element.task.TaskStep;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 预备条件
 */
@Getter
@Setter
public class PreTopic {

    private Description title;

    private List<Text> blocks = new ArrayList<>();

    private List<TaskStep> steps = new ArrayList<>();

}
