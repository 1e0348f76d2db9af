/*
 * Splits the AMM.SGM text into one XML file per TASK element, named after the element's KEY
 * attribute. getHandleString loads the whole file as one string. doInLoop then takes each regex
 * match, repairs unclosed tags, inlines the warning and caution text from the maps built by those
 * executors, unescapes special sequences and writes the result. GetUnclosedElementListExecutor and
 * the warning and caution executors must already have run in the same ExecuteContext, and
 * startLoop must set distDirectory before the first match.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.core.PatternMatchExecutor;
import com.obvira.commons.document.parser.executor.sgml.GetUnclosedElementListExecutor;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;
import com.obvira.commons.document.parser.executor.util.SpecialCharSequenceEscapeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 将 AMM.SGM 中的每个 TASK 转为单独的 xml 文件
 */
@Component("AirBusAmmTaskSplitExecutorFor320And330")
public class AirBusAmmTaskSplitExecutorFor320And330 extends PatternMatchExecutor implements DirectoryConstants {

    /**
     * Output folder for the task files. startLoop sets it, and every doInLoop call reads it.
     */
    private File distDirectory;

    /**
     * Group 1 is the attribute text of the opening tag and group 2 is the body; lazy matching ends
     * each task at its first closing tag. No DOTALL flag is needed because getHandleString removes
     * all line breaks.
     */
    protected String regex() {
        return "<TASK(.*?)>(.*?)</TASK>";
    }

    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), XML_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected String getHandleString(ExecuteContext executeContext) throws Exception {

        File ammFile = new File(executeContext.getProcessDirectory(), "SGML/AMM.SGM");
        Assert.isTrue(ammFile.exists(), "amm文件不存在");
        try (InputStream sgmlInputStream = new FileInputStream(ammFile)) {
            List<String> lines = IOUtils.readLines(sgmlInputStream, "UTF-8");
            // The lines are joined with no separator, so the text on either side of a line break
            // becomes directly adjacent.
            return lines.stream().collect(Collectors.joining());
        }
    }


    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) throws Exception {
        // 获取 task
        String taskString = matcher.group();
        taskString = executeContext.getExecutedExecutor(GetUnclosedElementListExecutor.class).replaceUncloseTag(taskString);
        // 获取warning
        Map<String, String> warningMap = executeContext.getExecutedExecutor(AirBusAmmWarningSplitExecutorFor320And330.class).getWarningMap();
        // 获取caution
        Map<String, String> cautionMap = executeContext.getExecutedExecutor(AirBusAmmCautionSplitExecutorFor320And330.class).getCautionMap();

        // Warnings and cautions appear in a task as entity references such as
        // <WARNING>&W1;</WARNING>, and group 1 captures the name W1, which is the map key.
        Pattern warningPattern = Pattern.compile("<WARNING>&(.*?);</WARNING>", Pattern.DOTALL);
        Pattern cautionPattern = Pattern.compile("<CAUTION>&(.*?);</CAUTION>", Pattern.DOTALL);
        Matcher warningMatcher = warningPattern.matcher(taskString);
        // The matcher keeps scanning the text it was built on, while each replacement goes into
        // the newest taskString. The inserted element carries the id and the map text, and an id
        // missing from the map is written as the text null.
        while (warningMatcher.find()) {
            String id = warningMatcher.group(1);
            taskString = taskString.replaceAll(warningMatcher.group(), String.format("<WARNING id=\"%s\">%s</WARNING>", id, warningMap.get(id)));
        }

        Matcher cautionMatcher = cautionPattern.matcher(taskString);
        while (cautionMatcher.find()) {
            String id = cautionMatcher.group(1);
            taskString = taskString.replaceAll(cautionMatcher.group(), String.format("<CAUTION id=\"%s\">%s</CAUTION>", id, cautionMap.get(id)));
        }
        // Unescaping runs after the inlining, so the warning and caution text taken from the maps
        // is unescaped here as well.
        taskString = SpecialCharSequenceEscapeUtils.unescape(taskString);

        String taskAttrs = matcher.group(1);

        // If the attributes have no KEY, getTaskKey returns null and the file is named null.xml.
        File taskXmlFile = new File(distDirectory, String.format("%s.xml", getTaskKey(taskAttrs)));
        Path taskDirPath = distDirectory.toPath().toAbsolutePath().normalize();
        Path taskXmlPath = taskXmlFile.toPath().toAbsolutePath().normalize();
        // Stops any KEY that resolves outside the task directory, for example one containing ../,
        // or that resolves to the directory itself. Assert then throws IllegalArgumentException
        // and the task is not written.
        Assert.isTrue(taskXmlPath.startsWith(taskDirPath) && !taskXmlPath.equals(taskDirPath), "task文件路径超出输出目录");
        try (FileOutputStream outputStream = new FileOutputStream(taskXmlFile)) {
            IOUtils.write(taskString, outputStream, "UTF-8");
        }

    }

    @Override
    protected void startLoop(ExecuteContext executeContext) throws Exception {
        distDirectory = Paths.get(executeContext.getDistDirectory(), XML_TASK_DIR).toFile();
        if (!distDirectory.exists()) {
            distDirectory.mkdirs();
        }
    }

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder()
                .name("A330AMM-SGML-TASK-xml转换")
                .description("将SGML中的TASK转为xml，并切分为单个文件")
                .group("A330")
                .supportAsync(false)
                .build();
    }

    /**
     * Splits the attribute text on whitespace and returns the first KEY value with its quotes
     * removed. For ' KEY="K1" CHG="N"' the pieces are "", KEY="K1" and CHG="N"; the empty piece
     * matches no case and the second gives K1. Returns null when no piece is named KEY.
     */
    private String getTaskKey(String taskAttrStr) {
        String[] attrs = taskAttrStr.split("\\s+");
        for (String attr : attrs) {
            String[] keyValue = attr.split("=");
            switch (keyValue[0]) {
                case "KEY":
                    return keyValue[1].replaceAll("\"", "");
            }
        }
        return null;
    }
}
