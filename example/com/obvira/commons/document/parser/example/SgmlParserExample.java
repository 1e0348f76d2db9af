/*
 * Command-line runner that extracts nothing itself but prepares a work area and runs named
 * executors against one archive. It resolves the archive path, creates "process" and "dist"
 * folders under the work directory, and builds one execution context holding both paths, the
 * archive's file info and the customer and actype values. Executor beans are looked up by name
 * from a Spring context scanned over the executor package. They then run strictly one after
 * another in argument order, all sharing that same context, each recorded in it by
 * Executor.execute.
 */
package com.obvira.commons.document.parser.example;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.document.storage.support.StorageSupport;
import com.obvira.document.storage.support.entity.FileInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.example
 * @Description: 示例: 代替平台创建执行上下文, 依次运行指定的执行器
 */
public final class SgmlParserExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 5) {
            System.err.println("用法: <archive> <workDir> <customer> <actype> <executorName>...");
            System.exit(1);
        }
        // Made absolute so getParentFile below is never null; new File("a.zip").getParentFile()
        // alone would return null.
        File archive = new File(args[0]).getAbsoluteFile();
        File processDirectory = new File(args[1], "process");
        File distDirectory = new File(args[1], "dist");
        // Existing directories are left as they are.
        processDirectory.mkdirs();
        distDirectory.mkdirs();
        ExecuteContext executeContext = new ExecuteContext(processDirectory.getPath(), distDirectory.getPath(),
                new FileInfo(archive.getName()), Map.of("customer", args[2], "actype", args[3]));
        StorageSupport storageSupport = new StorageSupport(archive.getParentFile());
        try (AnnotationConfigApplicationContext applicationContext = new AnnotationConfigApplicationContext("com.obvira.commons.document.parser.executor")) {
            // Names start at the fifth argument; the length check guarantees at least one.
            for (String executorName : Arrays.copyOfRange(args, 4, args.length)) {
                Executor executor = applicationContext.getBean(executorName, Executor.class);
                executor.setSourceStorageSupport(storageSupport);
                // Runs synchronously with one worker, so an AsyncExecutor gets a single-thread
                // pool; an unknown bean name or a failure stops the loop and closes the Spring
                // context.
                executor.execute(executeContext, false, 1);
                System.out.println("执行完成: " + executor.description().getName());
            }
        }
    }

}
