package com.obvira.commons.document.amm.element.core.text;

/**
 * 文本块: 段落、表格、列表、注意
 */
public interface Text {
}
