/*
 * Tracks a total plus started and ended counts; atomic fields keep increments from pool threads
 * from being lost.
 */
package com.obvira.commons.document.parser.executor.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.core
 * @Description: 执行计数器, 记录总数、已开始与已完成的数量, 线程安全
 */
public class ExecuteCounter {

    private final AtomicInteger total = new AtomicInteger();

    private final AtomicInteger started = new AtomicInteger();

    private final AtomicInteger ended = new AtomicInteger();

    public void setTotal(int total) {
        this.total.set(total);
    }

    public void start() {
        started.incrementAndGet();
    }

    public void end() {
        ended.incrementAndGet();
    }

}
