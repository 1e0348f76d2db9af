/*
 * List of paragraph items with a type, a Text block like Paragraph and Note.
 */
package com.obvira.commons.document.amm.element.core.text;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 编码列表
 */
@Getter
@Setter
public class NumberedList implements Text {

    private String type;

    private List<Paragraph> items = new ArrayList<>();

}
