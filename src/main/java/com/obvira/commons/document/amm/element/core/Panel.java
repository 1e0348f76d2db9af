/*
 * Access panel number and type, fixed at construction with no setters.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 接近面板
 */
@Getter
@AllArgsConstructor
public class Panel {

    private String number;

    private String type;

}
