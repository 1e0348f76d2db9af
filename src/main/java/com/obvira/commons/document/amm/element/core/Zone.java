/*
 * Aircraft zone number with a descriptive name.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.Getter;
import lombok.Setter;

/**
 * 区域
 */
@Getter
@Setter
public class Zone {

    private String number;

    private Description name;

}
