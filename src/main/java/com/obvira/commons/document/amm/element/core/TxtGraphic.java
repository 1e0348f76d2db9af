/*
 * Text-drawn graphic kept as its lines in order.
 */
package com.obvira.commons.document.amm.element.core;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 文本图形
 */
@Getter
@Setter
public class TxtGraphic {

    private List<String> txtLines = new ArrayList<>();

}
