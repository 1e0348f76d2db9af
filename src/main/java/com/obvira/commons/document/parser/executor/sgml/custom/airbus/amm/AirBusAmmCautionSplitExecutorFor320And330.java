/*
 * Turns each <!ENTITY name "text"> declaration in SGML/AMM.SCE into a CAUTION element whose id is
 * the entity name, and writes them all in one AMM-wrapped XML file. startLoop opens the wrapper in
 * the shared content buffer. doInLoop appends one line per declaration and records name to text in
 * cautionMap. endLoop closes the wrapper, unescapes the whole text, writes it under XML_DIR and
 * empties the buffer. getCautionMap hands the recorded pairs to other code.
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
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm
 * @Description: 提取AMM caution内容到xml中
 */
@Component(value = "AirBusAmmCautionSplitExecutorFor320And330")
public class AirBusAmmCautionSplitExecutorFor320And330 extends PatternMatchExecutor implements DirectoryConstants {

    private static final String CAUTION_TEMPLATE = "<CAUTION id=\"%s\">%s</CAUTION>";
    /**
     * endLoop replaces this buffer so that the next run does not append after an old closing tag.
     */
    private StringBuilder content = new StringBuilder();
    /**
     * Unlike content, this map is not cleared after endLoop, so earlier entries stay and a
     * repeated entity name keeps only its latest text. The values are the text before the unescape
     * step that is applied to the written file.
     */
    private Map<String, String> cautionMap = new HashMap<>();


    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), XML_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected String regex() {
        // Group 1 is the entity name and group 2 is the quoted text up to the first '">'; at least
        // one whitespace character must stand on each side of the name.
        return "<!ENTITY\\s+?(.*?)\\s+?\"(.*?)\">";
    }

    @Override
    protected String getHandleString(ExecuteContext executeContext) throws Exception {
        // 读取AMM.SCE文件
        File cautionFile = new File(executeContext.getProcessDirectory(), "SGML/AMM.SCE");
        Assert.isTrue(cautionFile.exists(), "caution文件不存在");
        try (InputStream sgmlInputStream = new FileInputStream(cautionFile)) {
            List<String> lines = IOUtils.readLines(sgmlInputStream, "UTF-8");
            // Joining with a space drops line breaks but keeps words from adjacent lines apart, so
            // a declaration broken over lines still matches as one piece.
            return lines.stream().collect(Collectors.joining(" "));
        }
    }

    @Override
    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) {
        //#example
        //<!ENTITY CAT32-085-000_01-041 "DO NOT OPERATE THE CARS MANUALLY WHEN BLOCKADE PINS ARE INSTALLED.">
        //替换 ENTITY
        //wId:	CAT32-085-000_01-041
        //para:	DO NOT OPERATE THE CARS MANUALLY WHEN BLOCKADE PINS ARE INSTALLED.
        String wId = matcher.group(1);
        String para = matcher.group(2);
        para = executeContext.getExecutedExecutor(GetUnclosedElementListExecutor.class).replaceUncloseTag(para);
        content.append(String.format(CAUTION_TEMPLATE, wId, para)).append("\n");

        cautionMap.put(wId, para);
    }

    @Override
    protected void startLoop(ExecuteContext executeContext) throws Exception {
        content.append("<AMM>");
    }

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {
        content.append("</AMM>");
        File outputFile = Paths.get(executeContext.getDistDirectory(), XML_DIR, OT_CAUTION_XML_NAME).toFile();
        // Unescaping the assembled text also covers the wrapper and the id attributes, not only
        // the caution text.
        String result = SpecialCharSequenceEscapeUtils.unescape(content.toString());
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            IOUtils.write(result, outputStream, "UTF-8");
        }
        content = new StringBuilder();
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330AMM-SGML-Caution提取")
                .description("将cation提取到目标文件的caution.xml中")
                .group("A330").supportAsync(false).build();
    }


    public Map<String, String> getCautionMap() {
        return cautionMap;
    }
}
