/*
 * Equipment identification number with its type, fixed at construction.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 设备识别号
 */
@Getter
@AllArgsConstructor
public class Ein {

    private String type;

    private String ein;

}
