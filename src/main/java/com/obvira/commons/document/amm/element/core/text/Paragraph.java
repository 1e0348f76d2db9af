/*
 * Paragraph holding mixed parts in reading order; text pieces are Description objects among other
 * part types.
 */
package com.obvira.commons.document.amm.element.core.text;

import com.obvira.commons.document.amm.element.core.Description;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import org.apache.commons.lang3.StringUtils;

/**
 * 段落, 由文本、工具、参考引用、断路器等部分组成
 */
@Getter
public class Paragraph implements Text {

    private final List<Object> parts = new ArrayList<>();

    public void addPart(Object part) {
        parts.add(part);
    }

    /**
     * 段落中的文本部分
     */
    public Description getDescription() {
        // Keeps only Description parts, drops null or empty English text and joins the rest with
        // spaces, e.g. ["Remove", a tool, "the panel"] gives "Remove the panel"; no text gives "".
        return Description.en(parts.stream()
                .filter(Description.class::isInstance)
                .map(part -> ((Description) part).getEn())
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.joining(" ")));
    }

}
