/*
 * Converts named SGML character entities to characters using commons-text lookup tables held in
 * one shared translator.
 */
package com.obvira.commons.document.parser.executor.util;

import org.apache.commons.text.translate.AggregateTranslator;
import org.apache.commons.text.translate.CharSequenceTranslator;
import org.apache.commons.text.translate.EntityArrays;
import org.apache.commons.text.translate.LookupTranslator;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.util
 * @Description: SGML字符实体转换, 如 &deg; 转为 °; xml自身的实体 (&amp; &lt; &gt; &quot; &apos;) 与未知实体保持不变
 */
public final class SpecialCharSequenceEscapeUtils {

    /**
     * At each position the tables are tried in order; no numeric-entity translator is included, so
     * references like &#176; pass through unchanged.
     */
    private static final CharSequenceTranslator UNESCAPE_SGML = new AggregateTranslator(
            new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE),
            new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE));

    private SpecialCharSequenceEscapeUtils() {
    }

    /**
     * Null input returns null.
     */
    public static String unescape(String text) {
        return UNESCAPE_SGML.translate(text);
    }

}
