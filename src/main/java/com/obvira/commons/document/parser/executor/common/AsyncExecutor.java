/*
 * Base for parallel executors: subclasses supply runnables, doProcess runs them on a fixed pool
 * and blocks until each finishes. The pool is created and shut down within each call, so nothing
 * is kept between runs; newCounter gives subclasses a counter preset with a total.
 */
package com.obvira.commons.document.parser.executor.common;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecuteCounter;
import com.obvira.commons.document.parser.executor.core.Executor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.common
 * @Description: 多线程执行器, 以 executorNum 个线程运行 getRunnable 的任务并等待全部完成
 */
public abstract class AsyncExecutor extends Executor {

    /**
     * Receives executorNum so subclasses can size their split of the work to the pool.
     */
    protected abstract List<? extends Runnable> getRunnable(ExecuteContext executeContext, int executorNum);

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        List<? extends Runnable> runnables = getRunnable(executeContext, executorNum);
        // Pool size comes from executorNum; zero or negative makes newFixedThreadPool throw
        // IllegalArgumentException.
        ExecutorService pool = Executors.newFixedThreadPool(executorNum);
        try {
            List<Future<?>> futures = new ArrayList<>();
            for (Runnable runnable : runnables) {
                futures.add(pool.submit(runnable));
            }
            // Waits in submission order; the first failed task surfaces as ExecutionException out
            // of doProcess, and shutdown in finally still lets submitted tasks finish.
            for (Future<?> future : futures) {
                future.get();
            }
        } finally {
            pool.shutdown();
        }
    }

    protected ExecuteCounter newCounter(int total) {
        ExecuteCounter counter = new ExecuteCounter();
        counter.setTotal(total);
        return counter;
    }

}
