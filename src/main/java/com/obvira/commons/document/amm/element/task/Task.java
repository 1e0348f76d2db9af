/*
 * Full maintenance task: numbering and revision data from BaseTask, a title, preparatory topics,
 * resource lists for tools, consumables, zones, panels, expendable parts and references, then body
 * topics holding subtasks and their steps. Every list starts empty, so readers can iterate without
 * null checks unless a setter replaces one with null.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BaseTask;
import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.PreTopic;
import com.obvira.commons.document.amm.element.core.Topic;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 工作任务
 */
@Getter
@Setter
public class Task extends BaseTask {

    private Description title;

    private List<PreTopic> preTopics = new ArrayList<>();

    private List<TaskToolEquipment> toolEquipments = new ArrayList<>();

    private List<TaskConsumable> consumables = new ArrayList<>();

    private List<TaskZone> zones = new ArrayList<>();

    private List<TaskPanel> panels = new ArrayList<>();

    private List<TaskExpendablePart> expendableParts = new ArrayList<>();

    private List<TaskReference> references = new ArrayList<>();

    private List<Topic> topics = new ArrayList<>();

}
