/*
 * One torque range: min, max and unit as strings, set only by the constructor.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 力矩值
 */
@Getter
@AllArgsConstructor
public class TorqueValue {

    private String min;

    private String max;

    private String unit;

}
