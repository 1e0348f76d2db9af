/*
 * Text holder with only an English value; en() builds one in a single call.
 */
package com.obvira.commons.document.amm.element.core;

import lombok.Getter;
import lombok.Setter;

/**
 * 多语言描述
 */
@Getter
@Setter
public class Description {

    private String en;

    public static Description en(String en) {
        return new Description().setEn(en);
    }

}
