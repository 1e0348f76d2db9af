/*
 * Cuts FIGURE elements out of SGML/AIPC.SGM under the process directory and saves each one as its
 * own XML file in an aipc folder of the dist directory. getHandleString supplies the whole source
 * as one string. The regex picks out each element, and doInLoop writes one file per match, named
 * after the element's KEY attribute. startLoop sets the shared distDirectory field that doInLoop
 * writes into, so it has to run before any match is handled.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.aipc;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.core.PatternMatchExecutor;
import com.obvira.commons.document.parser.executor.sgml.GetUnclosedElementListExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.aipc
 * @Description: 提取Figure节点到xml中
 */
@Component(value = "AirBusAipcFigureSplitExecutorFor320And330")
public class AirBusAipcFigureSplitExecutorFor320And330 extends PatternMatchExecutor {
    /**
     * Null until startLoop assigns it, and assigned again on each startLoop.
     */
    private File distDirectory;

    @Override
    protected String regex() {
        // Group 1 is the attribute text up to the first '>', and group 2 is the body up to the
        // nearest closing tag; the lazy quantifiers keep one match from running into the next
        // figure.
        return "<FIGURE(.*?)>(.*?)</FIGURE>";
    }

    @Override
    protected void prepare(ExecuteContext executeContext) {

    }

    @Override
    protected String getHandleString(ExecuteContext executeContext) throws Exception {
        File aipcFile = new File(executeContext.getProcessDirectory(), "SGML/AIPC.SGM");
        Assert.isTrue(aipcFile.exists(), "AIPC文件不存在");
        try (InputStream sgmlInputStream = new FileInputStream(aipcFile)) {
            List<String> lines = IOUtils.readLines(sgmlInputStream, "UTF-8");
            // Joining with no separator removes every line break, so an element spread over
            // several lines becomes one run of text for the regex.
            return lines.stream().collect(Collectors.joining());
        }
    }

    @Override
    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) throws Exception {
        String figureString = matcher.group();
        figureString = executeContext.getExecutedExecutor(GetUnclosedElementListExecutor.class).replaceUncloseTag(figureString);
        String figureAttrs = matcher.group(1);
        // The name comes from the KEY value; for example, attributes ' KEY="F01"' give F01.xml.
        File figureXmlFile = resolveOutputFile(distDirectory, String.format("%s.xml", getFigureKey(figureAttrs)));
        try (FileOutputStream outputStream = new FileOutputStream(figureXmlFile)) {
            IOUtils.write(figureString, outputStream, "UTF-8");
        }
    }

    @Override
    protected void startLoop(ExecuteContext executeContext) throws Exception {
        this.distDirectory = new File(executeContext.getDistDirectory(), "aipc");
        if (!this.distDirectory.exists()) {
            this.distDirectory.mkdirs();
        }
    }

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {

    }

    /**
     * Canonical paths are compared element by element: '../x.xml' resolves to the parent folder,
     * so Assert.isTrue throws IllegalArgumentException, and so would a sibling folder whose name
     * merely starts with "aipc".
     */
    private static File resolveOutputFile(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        Assert.isTrue(file.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath()),
                "输出文件路径超出目标目录: " + fileName);
        return file;
    }

    private String getFigureKey(String content) {
        // Splits on runs of whitespace; the leading space yields an empty first element that falls
        // to default. The first KEY pair wins with its quotes stripped, and null is returned when
        // there is no KEY.
        String[] attrs = content.split("\\s+");
        for (String attr : attrs) {
           String[] keyValue = attr.split("=");
            switch (keyValue[0]) {
                case "KEY":
                    return keyValue[1].replaceAll("\"", "");
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330IPC-SGML-Figure提取").group("A330").supportAsync(false).build();
    }
}
