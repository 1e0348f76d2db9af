/*
 * Unnumbered list of paragraph items with a type, usable wherever Text is.
 */
package com.obvira.commons.document.amm.element.core.text;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 非编码列表
 */
@Getter
@Setter
public class UnnumberedList implements Text {

    private String type;

    private List<Paragraph> items = new ArrayList<>();

}
