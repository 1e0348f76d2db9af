/*
 * Copies GRAPHIC elements from SGML/AMM.SGM into one XML document under XML_DIR, which the graphic
 * convert step later parses. startLoop opens an AMM wrapper in the content buffer. doInLoop
 * appends each matched element, one per line, after replaceUncloseTag and unescaping. endLoop
 * closes the wrapper, writes the file and starts a fresh buffer.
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm
 * @Description: 提取AMM Graphic内容到xml中, 提取到同一个xml文件中
 */
@Component(value = "AirBusAmmGraphicSplitExecutorFor320And330")
public class AirBusAmmGraphicSplitExecutorFor320And330 extends PatternMatchExecutor implements DirectoryConstants {

    /**
     * Grows across one run; only endLoop resets it.
     */
    private StringBuilder content = new StringBuilder();
    @Override
    protected String regex() {
        return "<GRAPHIC(.*?)>(.*?)</GRAPHIC>";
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
        File srcFile = new File(executeContext.getProcessDirectory(), "SGML/AMM.SGM");
        Assert.isTrue(srcFile.exists(), "AMM文件不存在");
        try (InputStream sgmlInputStream = new FileInputStream(srcFile)) {
            List<String> lines = IOUtils.readLines(sgmlInputStream, "UTF-8");
            // With no separator, line breaks vanish, so an element split over lines is one piece
            // of text for the regex.
            return lines.stream().collect(Collectors.joining());
        }
    }

    @Override
    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) throws Exception {
        // matcher.group() is the whole match, tags included, so the output keeps the GRAPHIC
        // markup.
        String result = executeContext.getExecutedExecutor(GetUnclosedElementListExecutor.class).replaceUncloseTag(matcher.group());
        // Unescaping each element leaves the AMM wrapper untouched, whereas the caution step
        // unescapes its whole buffer.
        result = SpecialCharSequenceEscapeUtils.unescape(result);
        this.content.append(result).append("\n");
    }

    @Override
    protected void startLoop(ExecuteContext executeContext) throws Exception {
        content.append("<AMM>");
    }

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {
        // This is the same name the graphic convert step reads.
        File outputFile = Paths.get(executeContext.getDistDirectory(), XML_DIR, OT_GRAPHIC_XML_NAME).toFile();
        this.content.append("</AMM>");
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            IOUtils.write(this.content.toString(), outputStream, "UTF-8");
        }
        // The fresh buffer lets the next run start without this run's elements or closing tag.
        this.content = new StringBuilder();
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330AMM-SGML-Graphic提取")
                .description("将graphic提取到目标文件的graphic.xml中")
                .group("A330").supportAsync(false).build();
    }
}
