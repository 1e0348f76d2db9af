/*
 * A single reference: its type, target text and id, an optional external location and manual in
 * ExtRef, and its own effect.
 */
package com.obvira.commons.document.amm.element.core;

import com.obvira.commons.document.amm.element.core.effect.Effect;

import lombok.Getter;
import lombok.Setter;

/**
 * 参考引用
 */
@Getter
@Setter
public class Reference {

    // internal, external, graphic
    private String refType;

    private String reference;

    private String refId;

    private ExtRef extRef;

    private Effect effect;

    @Getter
    @Setter
    public static class ExtRef {

        private String refLoc;

        private String refMan;

    }

}
