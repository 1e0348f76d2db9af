/*
 * Effectivity as range and text, optionally refined by sbeff and coceff parts.
 */
package com.obvira.commons.document.amm.element.core.effect;

import lombok.Getter;
import lombok.Setter;

/**
 * 有效性
 */
@Getter
@Setter
public class Effect {

    private String effectRange;

    private String effectText;

    private SbEff sbeff;

    private CocEff coceff;

}
