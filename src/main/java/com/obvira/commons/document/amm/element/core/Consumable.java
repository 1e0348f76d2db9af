/*
 * A consumable material identified by type and number, with a description as its name.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.Getter;
import lombok.Setter;

/**
 * 消耗材料
 */
@Getter
@Setter
public class Consumable {

    private String type;

    private String number;

    private Description name;

}
