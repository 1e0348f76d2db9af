/*
 * Tool entry within a task: reference, the tool, quantity as text, designation, optional torque
 * and its EIN list. Alternative tools are nested TaskToolEquipment entries under replacements,
 * each keeping its own effect and tips.
 */
package com.obvira.commons.document.amm.element.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.ToolEquipment;
import com.obvira.commons.document.amm.element.core.Torque;
import com.obvira.commons.document.amm.element.task.inner.TaskToolEin;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务工具设备
 */
@Getter
@Setter
public class TaskToolEquipment extends BasicDefinition {

    private String reference;

    private ToolEquipment tool;

    private String qty;

    private Description designation;

    private Torque torque;

    private List<TaskToolEin> einList = new ArrayList<>();

    // OR 可替换的工具
    private List<TaskToolEquipment> replacements = new ArrayList<>();

}
