/*
 * Converts each file in the XML task folder of the dist directory into one JSON file per task.
 * doProcess lists the folder and parses each file with one SAXReader. AirBusTaskConverter fills a
 * new Task from each document, and the Task is written as JSON named by its task number in the
 * task JSON folder. The task folder must be filled beforehand, or the Assert stops the run.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.AirBusTaskConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm
 * @Description: 将task xml数据转换为对象
 */
@Component(value = "AirBusAmmTaskConvertExecutorFor320And330")
public class AirBusAmmTaskConvertExecutorFor320And330 extends Executor implements DirectoryConstants {
    private static final Logger log = LoggerFactory.getLogger(AirBusAmmTaskConvertExecutorFor320And330.class);
    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), JSON_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        // 获取task目录下的所有文件
        File taskDirectory = Paths.get(executeContext.getDistDirectory(), XML_TASK_DIR).toFile();
        Assert.isTrue(taskDirectory.exists(), "task目录不存在");

        File taskJsonDir = Paths.get(executeContext.getDistDirectory(), JSON_TASK_DIR).toFile();
        if (!taskJsonDir.exists()) {
            taskJsonDir.mkdirs();
        }

        // File.list gives names in no guaranteed order, so files are converted in whatever order
        // the system returns them.
        String[] taskNames = taskDirectory.list();

        // 解析xml
        SAXReader reader = new SAXReader();
        // With both SAX features off, external general and parameter entities in the task files
        // are not loaded.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        for (String taskName : taskNames) {
            log.debug("开始转换: {}", taskName);
            Document document = reader.read(new File(taskDirectory, taskName));


            // A new Task and converter for each file keep data from one file out of the next.
            Task task = new Task();
            new AirBusTaskConverter().convert(document, task);

            // Output is named by task number, not by source file name, so two files with the same
            // number leave only the last one's JSON; resolveOutputFile rejects a number that would
            // escape the folder.
            File outputFile = resolveOutputFile(taskJsonDir, String.format("%s.json", task.getTaskNumber()));
            objectMapper.writeValue(new FileOutputStream(outputFile), task);
        }


    }

    /**
     * Throws IllegalArgumentException unless the file's canonical path lies under the directory's
     * canonical path.
     */
    private static File resolveOutputFile(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        Assert.isTrue(file.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath()),
                "输出文件路径超出目标目录: " + fileName);
        return file;
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330AMM-SGML-TASK xml转为对象")
                .description("将TASK xml描述转为对象描述")
                .group("A330").supportAsync(false).build();
    }
}
