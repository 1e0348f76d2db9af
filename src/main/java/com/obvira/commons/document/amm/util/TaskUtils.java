/*
 * Static helper that builds dashed task numbers; instances cannot be created.
 */
package com.obvira.commons.document.amm.util;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * 任务工具
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    /**
     * 手册中的任务号, 如 21-26-00-040-801-A, 有变体号时为 21-26-00-040-802-B01; 空的部分略去
     */
    public static String getTaskNumber(String chapter, String section, String subject, String func, String seq, String configLetter, String varNumber) {
        // configLetter and varNumber are joined first with null as "", so "B" and "01" give "B01";
        // empty pieces are skipped to avoid double dashes, and all-empty input returns "".
        return Stream.of(chapter, section, subject, func, seq, Objects.toString(configLetter, "") + Objects.toString(varNumber, ""))
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.joining("-"));
    }

}
