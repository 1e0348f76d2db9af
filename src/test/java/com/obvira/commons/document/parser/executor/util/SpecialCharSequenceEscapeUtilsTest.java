/*
 * Checks unescape on one string: named SGML entities such as &deg;, &plusmn; and &mdash; become
 * characters, while the five XML entities and unknown names are left as written.
 */
package com.obvira.commons.document.parser.executor.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SpecialCharSequenceEscapeUtilsTest {

    @Test
    void sgmlEntitiesBecomeCharactersWhileXmlEntitiesAndUnknownNamesStay() {
        assertEquals("20°C ±5 — &amp; &lt;&gt; &quot;&apos; &unknown;",
                SpecialCharSequenceEscapeUtils.unescape("20&deg;C &plusmn;5 &mdash; &amp; &lt;&gt; &quot;&apos; &unknown;"));
    }

}
