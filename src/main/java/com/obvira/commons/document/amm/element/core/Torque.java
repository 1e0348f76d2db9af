/*
 * Torque as a list of value ranges; addValue appends, keeping the order in which ranges were read.
 */
package com.obvira.commons.document.amm.element.core;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 力矩
 */
@Getter
@Setter
public class Torque {

    private List<TorqueValue> values = new ArrayList<>();

    public void addValue(TorqueValue value) {
        values.add(value);
    }

}
