/*
 * Reads entity declarations from AMM.SWE, writes each one as a WARNING element into a single XML
 * file, and keeps the id-to-text pairs in warningMap for the task split executor. startLoop opens
 * an AMM root in the shared content buffer. Each doInLoop match appends one element and records
 * its pair, and endLoop closes the root, unescapes, writes the file and starts a fresh buffer.
 * warningMap is never cleared, so entries from earlier runs stay unless they are overwritten.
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
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 从 AMM.SWE 提取 warning 实体，生成 warning.xml 并保存 id 与内容的对应关系
 */
@Component("AirBusAmmWarningSplitExecutorFor320And330")
public class AirBusAmmWarningSplitExecutorFor320And330 extends PatternMatchExecutor implements DirectoryConstants {

    /**
     * The first %s is the entity name and the second is its text.
     */
    private static final String WARNING_TEMPLATE = "<WARNING id=\"%s\">%s</WARNING>";
    private StringBuilder content = new StringBuilder();
    private Map<String, String> warningMap = new HashMap<>();

    @Override
    protected String regex() {
        // Matches declarations like <!ENTITY W1 "Some text">, giving W1 as group 1 and Some text
        // as group 2. The lazy groups stop at the first whitespace followed by a quote and at the
        // first quote followed by >.
        return "<!ENTITY\\s+?(.*?)\\s+?\"(.*?)\">";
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
        File warningFile = new File(executeContext.getProcessDirectory(), "SGML/AMM.SWE");
        Assert.isTrue(warningFile.exists(), "warning文件不存在");
        try (InputStream sgmlInputStream = new FileInputStream(warningFile)) {
            List<String> lines = IOUtils.readLines(sgmlInputStream, "UTF-8");
            // Joining with a space removes the newlines so the regex can match across them, and it
            // keeps words apart where a declaration wraps onto the next line.
            return lines.stream().collect(Collectors.joining(" "));
        }
    }

    @Override
    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) {
        String wId = matcher.group(1);
        String para = matcher.group(2);

        // Unclosed-tag repair depends on GetUnclosedElementListExecutor having already run in the
        // same context.
        para = executeContext.getExecutedExecutor(GetUnclosedElementListExecutor.class).replaceUncloseTag(para);
        content.append(String.format(WARNING_TEMPLATE, wId, para)).append("\n");
        // The map stores the text before unescaping, and the task split executor unescapes it
        // after inlining. A repeated id keeps only its last text in the map but appears twice in
        // the file.
        warningMap.put(wId, para);
    }

    @Override
    protected void startLoop(ExecuteContext executeContext) throws Exception {
        content.append("<AMM>");
    }

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {
        content.append("</AMM>");
        File outputFile = Paths.get(executeContext.getDistDirectory(), XML_DIR, OT_WARNING_XML_NAME).toFile();
        // Unescaping affects only the file output, not warningMap.
        String result = SpecialCharSequenceEscapeUtils.unescape(content.toString());
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            IOUtils.write(result, outputStream, "UTF-8");
        }
        // A new buffer lets the next run start empty after endLoop.
        content = new StringBuilder();
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder()
                .name("A330AMM-SGML-warning提取")
                .group("A330")
                .supportAsync(false)
                .build();
    }

    public Map<String, String> getWarningMap() {
        return warningMap;
    }

}
