/*
 * Executor that applies regex() to the text from getHandleString and runs startLoop, doInLoop per
 * match, then endLoop.
 */
package com.obvira.commons.document.parser.executor.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.core
 * @Description: 正则匹配执行器, 对待处理字符串逐个处理 regex() 的匹配结果
 */
public abstract class PatternMatchExecutor extends Executor {

    protected abstract String regex();

    protected abstract String getHandleString(ExecuteContext executeContext) throws Exception;

    protected abstract void startLoop(ExecuteContext executeContext) throws Exception;

    protected abstract void doInLoop(ExecuteContext executeContext, Matcher matcher) throws Exception;

    protected abstract void endLoop(ExecuteContext executeContext) throws Exception;

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        // The pattern is compiled on every run and the text fetched before startLoop.
        Matcher matcher = Pattern.compile(regex()).matcher(getHandleString(executeContext));
        startLoop(executeContext);
        // Matches are found left to right without overlap; if doInLoop throws, end is skipped for
        // that match and endLoop never runs.
        while (matcher.find()) {
            getDefaultCounter().start();
            doInLoop(executeContext, matcher);
            getDefaultCounter().end();
        }
        endLoop(executeContext);
    }

}
