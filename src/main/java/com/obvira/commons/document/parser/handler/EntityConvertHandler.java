package com.obvira.commons.document.parser.handler;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.handler
 * @Description: 实体转换处理器, 将数据源 S 中的内容写入实体 T
 */
public abstract class EntityConvertHandler<T, S> {

    public boolean match(S source) {
        return true;
    }

    public abstract void execute(S source, T entity);

}
