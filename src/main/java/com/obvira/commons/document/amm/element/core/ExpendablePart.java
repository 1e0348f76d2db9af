/*
 * Expendable part: type, csn, number and descriptive name.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.Getter;
import lombok.Setter;

/**
 * 消耗件
 */
@Getter
@Setter
public class ExpendablePart {

    private String type;

    private String csn;

    private String number;

    private Description name;

}
