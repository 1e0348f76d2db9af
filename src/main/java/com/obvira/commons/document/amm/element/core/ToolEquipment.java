/*
 * Tool or equipment with type, number and name; standard() gives a standard entry with no number,
 * special(number) a numbered special one.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.Getter;
import lombok.Setter;

/**
 * 工具设备
 */
@Getter
@Setter
public class ToolEquipment {

    // standard, special
    private String type;

    private String number;

    private Description name;

    public static ToolEquipment standard() {
        return new ToolEquipment().setType("standard");
    }

    public static ToolEquipment special(String number) {
        return new ToolEquipment().setType("special").setNumber(number);
    }

}
