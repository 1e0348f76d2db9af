/*
 * Configuration effectivity: range, text, condition, number and rev.
 */
package com.obvira.commons.document.amm.element.core.effect;

import lombok.Getter;
import lombok.Setter;

/**
 * 构型有效性
 */
@Getter
@Setter
public class CocEff {

    private String effectRange;

    private String effectText;

    private String condition;

    private String number;

    private String rev;

}
