package com.obvira.commons.document.parser.exception;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.exception
 * @Description: 终止转换异常, 抛出后转换链不再继续, 实体保留已转换的内容
 */
public class TerminalConvertException extends RuntimeException {

    public TerminalConvertException(String message) {
        super(message);
    }

}
