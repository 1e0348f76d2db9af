/*
 * Collects the names of elements that the first DTD file in the SGML folder declares with an
 * omissible end tag. replaceUncloseTag then turns the start tags of those elements into
 * self-closing XML tags. Each regex match over the DTD text adds one name, so replaceUncloseTag
 * has an effect only after matching has run.
 */
package com.obvira.commons.document.parser.executor.sgml;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.core.PatternMatchExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component("GetUnclosedElementListExecutor")
public class GetUnclosedElementListExecutor extends PatternMatchExecutor {

    private List<String> unclosedElements = new ArrayList<>();

    @Override
    protected String regex() {
        // Matches declarations such as <!ELEMENT graphic - O EMPTY>, where "- O" marks the end tag
        // as omissible. Group 1 is the element name.
        return "<!ELEMENT\\s+?(\\w+)\\s+?-\\s+?O\\s+?(\\w+)\\s*?>";
    }

    @Override
    protected String getHandleString(ExecuteContext executeContext) throws Exception {
        File sgmlDirectory = new File(executeContext.getProcessDirectory(), "SGML");
        File[] dtdFiles = sgmlDirectory.listFiles((dir, name) -> FilenameUtils.isExtension(name, "DTD"));
        Assert.isTrue(dtdFiles != null && dtdFiles.length > 0, "不存在DTD文件");
        try (InputStream dtdInputStream = new FileInputStream(dtdFiles[0])) {
            List<String> lines = IOUtils.readLines(dtdInputStream, "UTF-8");
            // The lines are joined with spaces so that a declaration split across lines still
            // matches as one string.
            return lines.stream().collect(Collectors.joining(" "));
        }
    }

    @Override
    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) throws Exception {
        unclosedElements.add(matcher.group(1));
    }

    @Override
    protected void startLoop(ExecuteContext executeContext) throws Exception {}

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {}

    @Override
    protected void prepare(ExecuteContext executeContext) {}

    public String replaceUncloseTag(String xmlString) {
        String newString = xmlString;
        // Group 1 is either whitespace plus attributes or empty, so <GRAPHIC> matches but
        // <GRAPHICS> does not. The lazy match stops at the first '>' on the line.
        String format = "<%s(\\s.*?|)>";
        String replacement = "<%s$1/>";
        for (String tag: unclosedElements) {
            // Names are uppercased, so only uppercase tags are rewritten. For example, graphic
            // turns <GRAPHIC ID="x"> into <GRAPHIC ID="x"/>.
            String reg = String.format(format, tag.toUpperCase());
            String replace = String.format(replacement, tag.toUpperCase());
            newString = newString.replaceAll(reg, replace);
        }
        return newString;
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder()
                .name("获取DTD文件中未关闭的标签定义")
                .group("通用")
                .supportAsync(false)
                .build();
    }

    public List<String> getUnclosedElements() {
        return unclosedElements;
    }

}
