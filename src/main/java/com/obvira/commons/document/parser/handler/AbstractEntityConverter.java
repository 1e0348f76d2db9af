/*
 * Runs a handler chain over a source and writes into an entity. TerminalConvertException stops the
 * run quietly; other runtime failures are rethrown or logged depending on terminalWhenException.
 */
package com.obvira.commons.document.parser.handler;

import com.obvira.commons.document.parser.exception.TerminalConvertException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.handler
 * @Description: 实体转换器, 依次执行处理链中匹配的处理器
 */
public abstract class AbstractEntityConverter<T, S> {

    private static final Logger log = LoggerFactory.getLogger(AbstractEntityConverter.class);

    protected abstract List<EntityConvertHandler<T, S>> buildHandlerChain();

    /**
     * 处理器异常时是否终止转换
     */
    public boolean terminalWhenException() {
        return true;
    }

    public void convert(S source, T entity) {
        // The chain is rebuilt on each convert call and used in list order.
        for (EntityConvertHandler<T, S> handler : buildHandlerChain()) {
            try {
                // match is inside the try, so its failures are handled like execute failures.
                if (handler.match(source)) {
                    handler.execute(source, entity);
                }
            } catch (TerminalConvertException e) {
                log.warn("转换终止: {}", e.getMessage());
                // Ends the whole conversion; handlers already run keep their writes to the entity.
                return;
            } catch (RuntimeException e) {
                // With the default true the exception propagates; an override returning false logs
                // it and moves to the next handler.
                if (terminalWhenException()) {
                    throw e;
                }
                log.error("处理器执行失败: {}", handler.getClass().getSimpleName(), e);
            }
        }
    }

}
