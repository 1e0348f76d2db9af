/*
 * Effect and tips carried by task items, steps and, through RevisionAttrs, tasks and sheets.
 */
package com.obvira.commons.document.amm.element.core;

import com.obvira.commons.document.amm.element.core.effect.Effect;
import com.obvira.commons.document.amm.element.core.tip.Tips;

import lombok.Getter;
import lombok.Setter;

/**
 * 基础定义: 有效性与提示
 */
@Getter
@Setter
public class BasicDefinition {

    private Effect effect;

    private Tips tips;

}
