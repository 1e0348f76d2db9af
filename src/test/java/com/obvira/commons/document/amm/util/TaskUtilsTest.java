/*
 * Checks how TaskUtils.getTaskNumber joins its seven parts with hyphens.
 */
package com.obvira.commons.document.amm.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TaskUtilsTest {

    @Test
    void variantNumberFollowsTheLetterAndEmptyPartsAreLeftOut() {
        assertEquals("21-26-00-040-801-A", TaskUtils.getTaskNumber("21", "26", "00", "040", "801", "A", ""));
        // The letter B and the number 01 are joined with no hyphen, giving B01.
        assertEquals("21-26-00-040-802-B01", TaskUtils.getTaskNumber("21", "26", "00", "040", "802", "B", "01"));
        // Null and empty parts are dropped together with their hyphens, leaving only 21-26-00.
        assertEquals("21-26-00", TaskUtils.getTaskNumber("21", "26", "00", null, "", null, null));
    }

}
