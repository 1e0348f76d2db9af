/*
 * Illustration with task numbering, revision data, title and its ordered sheets.
 */
package com.obvira.commons.document.amm.element.graphic;

import com.obvira.commons.document.amm.element.core.BaseTask;
import com.obvira.commons.document.amm.element.core.Description;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 图例
 */
@Getter
@Setter
public class Graphic extends BaseTask {

    private Description title;

    private List<Sheet> sheets = new ArrayList<>();

}
