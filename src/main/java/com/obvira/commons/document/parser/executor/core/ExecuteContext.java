/*
 * Carries the state that one document's executors share as they run in turn: the two directories,
 * the stored document, string parameters, the local copy's path, and a map of already-run
 * executors keyed by class. The Lombok constructor takes the four final fields that have no
 * initializer, in declaration order.
 */
package com.obvira.commons.document.parser.executor.core;

import com.obvira.document.storage.support.entity.FileInfo;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.core
 * @Description: 执行上下文, 同一文档的执行器依次在其中运行
 */
@Getter
@RequiredArgsConstructor
public class ExecuteContext {

    // 本地处理目录
    private final String processDirectory;

    // 输出目录
    private final String distDirectory;

    // 文档存储系统中的文档
    private final FileInfo document;

    // 执行参数, 如 customer、actype
    private final Map<String, String> parameters;

    // 拷贝到本地的文档路径
    @Setter
    private String documentPath;

    // 已执行的执行器
    private final Map<Class<?>, Executor> executedExecutors = new HashMap<>();

    /**
     * Gives null for an absent name; if parameters itself is null, this throws
     * NullPointerException.
     */
    public String getParamValue(String name) {
        return parameters.get(name);
    }

    /**
     * Looks up by exact class, so an executor stored under its own class is not found through a
     * parent class; gives null when absent.
     */
    public <T extends Executor> T getExecutedExecutor(Class<T> executorClass) {
        return executorClass.cast(executedExecutors.get(executorClass));
    }

}
