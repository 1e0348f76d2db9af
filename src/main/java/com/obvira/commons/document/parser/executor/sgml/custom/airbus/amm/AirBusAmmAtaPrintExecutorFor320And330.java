/*
 * Builds a JSON list of ATA chapter, section and subject headings from SGML/AMM.SGM. doProcess
 * reads the file into one string, runs filter once per level with a matching pattern, and writes
 * the combined list to the json folder that prepare creates. Each entry carries the customer and
 * actype run parameters, the level's title and the numbers getElementAttr takes from the opening
 * tag. The list holds all chapters first, then all sections, then all subjects, rather than
 * document order.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvira.commons.document.amm.entity.Ata;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm
 * @Description: 提取amm ata章节信息
 */
@Component(value = "AirBusAmmAtaPrintExecutorFor320And330")
public class AirBusAmmAtaPrintExecutorFor320And330 extends Executor implements DirectoryConstants {
    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), JSON_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        File ammFile = new File(executeContext.getProcessDirectory(), "SGML/AMM.SGM");
        // Assert.isTrue throws IllegalArgumentException with this message when the file is absent,
        // so no JSON is written.
        Assert.isTrue(ammFile.exists(), "amm文件不存在");
        List<String> lines;
        try (InputStream sgmlInputStream = new FileInputStream(ammFile)) {
            lines = IOUtils.readLines(sgmlInputStream, "UTF-8");
        }
        // Line breaks are dropped, giving one string that all three passes search.
        String ammString = lines.stream().collect(Collectors.joining());

        List<Ata> ataList = new ArrayList<>();
        String customer = executeContext.getParamValue("customer");
        String actype = executeContext.getParamValue("actype");

        // 获取不同级别的ata
        List<Ata> chapterList = this.filter(customer, actype, "chapter", "<CHAPTER(.*?)>.*?<TITLE>(.*?)</TITLE>", ammString);
        List<Ata> sectionList = this.filter(customer, actype, "section", "<SECTION(.*?)>.*?<TITLE>(.*?)</TITLE>", ammString);
        List<Ata> subjectList = this.filter(customer, actype, "subject", "<SUBJECT(.*?)>.*?<TITLE>(.*?)</TITLE>", ammString);

        ataList.addAll(chapterList);
        ataList.addAll(sectionList);
        ataList.addAll(subjectList);

        // Opening the FileOutputStream replaces any earlier file of this name.
        File outputFile = Paths.get(executeContext.getDistDirectory(), JSON_DIR, OT_ATA_NAME).toFile();
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            IOUtils.write(new ObjectMapper().writeValueAsString(ataList), outputStream, "UTF-8");
        }
    }

    /**
     * Adds one Ata per match of regex, and ataType picks the factory; only chapter, section or
     * subject (case ignored) add anything. A chapter gets the chapter number and prefix, a section
     * also gets the section number, and a subject also gets the subject number.
     */
    private List<Ata> filter(String customer, String actype, String ataType, String regex, String ammString) {
        List<Ata> ataList = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(ammString);
        while (matcher.find()) {
            String title = matcher.group(2);
            String[] elementAttrs = this.getElementAttr(matcher.group(1));

            if ("chapter".equalsIgnoreCase(ataType)) {
                ataList.add(Ata.newChapter(customer, actype, title, elementAttrs[0], elementAttrs[3]));
            }

            if ("section".equalsIgnoreCase(ataType)) {
                ataList.add(Ata.newSection(customer, actype, title, elementAttrs[0], elementAttrs[1], elementAttrs[3]));
            }

            if ("subject".equalsIgnoreCase(ataType)) {
                ataList.add(Ata.newSubject(customer, actype, title, elementAttrs[0], elementAttrs[1], elementAttrs[2], elementAttrs[3]));
            }
        }
        return ataList;
    }


    /**
     * ata[0] -> chapterNumber
     * ata[1] -> sectionNumber
     * ata[2] -> subject
     * ata[3] -> chapterPrefix
     */
    private String[] getElementAttr(String elementAttr) {
        // Attributes that never appear stay empty strings, so the factories always receive four
        // non-null values.
        String[] ata = new String[]{"", "", "", ""};
        // Each find takes the text up to '="' as the name and the text up to the next quote as the
        // value, then resumes after it. For ' CHAPNBR="21" SECTNBR="05"', the trimmed names fill
        // ata[0]=21 and ata[1]=05. Unknown names are ignored, and a repeated name keeps its last
        // value.
        Pattern pattern = Pattern.compile("(.*?)=\"(.*?)\"", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(elementAttr);
        while (matcher.find()) {
            String elementName = matcher.group(1).trim();
            String elementValue = matcher.group(2).trim();

            switch (elementName) {
                case "CHAPNBR":
                    ata[0] = elementValue;
                    break;
                case "SECTNBR":
                    ata[1] = elementValue;
                    break;
                case "SUBJNBR":
                    ata[2] = elementValue;
                    break;
                case "CHAPPREF":
                    ata[3] = elementValue;
                    break;
                default:
                    break;
            }
        }

        return ata;
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330AMM-SGML-ATA章节获取").group("A330").supportAsync(false).build();
    }
}
