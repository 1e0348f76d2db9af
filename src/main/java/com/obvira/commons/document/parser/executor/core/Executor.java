/*
 * Base for processing steps; execute runs prepare then doProcess and registers the executor in the
 * context. Callers must set the storage support before execute when a subclass needs it.
 */
package com.obvira.commons.document.parser.executor.core;

import com.obvira.document.storage.support.StorageSupport;

import lombok.Getter;
import lombok.Setter;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.core
 * @Description: 执行器, 按 prepare、doProcess 的顺序执行, 完成后记录到执行上下文中
 */
@Getter
public abstract class Executor {

    /**
     * Counter used by subclasses such as PatternMatchExecutor to count handled items.
     */
    private final ExecuteCounter defaultCounter = new ExecuteCounter();

    // 文档存储系统, 由调用方设置
    @Setter
    private StorageSupport sourceStorageSupport;

    protected abstract void prepare(ExecuteContext executeContext);

    protected abstract void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception;

    public abstract ExecutorDescription description();

    /**
     * The context entry is keyed by runtime class and made only if both phases return normally.
     */
    public void execute(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        prepare(executeContext);
        doProcess(executeContext, async, executorNum);
        executeContext.getExecutedExecutors().put(getClass(), this);
    }

}
