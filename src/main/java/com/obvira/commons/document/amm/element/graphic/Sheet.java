/*
 * One sheet of a graphic with its own revision data, title, numbers and image area.
 */
package com.obvira.commons.document.amm.element.graphic;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.RevisionAttrs;

import lombok.Getter;
import lombok.Setter;

/**
 * 图例页
 */
@Getter
@Setter
public class Sheet extends RevisionAttrs {

    private Description title;

    private String graphicNumber;

    private String companionFileNumber;

    private String sheetNumber;

    private String imageArea;

}
