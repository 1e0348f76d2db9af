/*
 * Collects the attributes of each TASK element in the SGML text and writes them as one JSON task
 * list. It reuses the parent's TASK regex and source reading, but each match goes to
 * getElementAttr instead of being written as a file, and the resulting TaskItem is added to the
 * shared items list. endLoop serializes the whole list with Jackson into the JSON directory that
 * prepare created, then empties the list. The parent's startLoop is not overridden, so it still
 * creates the XML task directory.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvira.commons.document.amm.util.TaskUtils;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

/**
 * 空客类 生成 taskList.json
 *
 */
@Component("AirBusAmmTaskListGenerateExecutorFor320And330")
public class AirBusAmmTaskListGenerateExecutorFor320And330 extends AirBusAmmTaskSplitExecutorFor320And330 implements DirectoryConstants {

    /**
     * Holds one entry per TASK match until endLoop writes them. The list lives on the bean, so it
     * must be emptied after each write.
     */
    protected List<TaskItem> items = new ArrayList<>();

    /**
     * Replaces the parent's prepare, so only the JSON output directory is made here; mkdirs also
     * creates any missing parent directories.
     */
    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), JSON_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void doInLoop(ExecuteContext executeContext, Matcher matcher) throws Exception {
        // Group 1 of the inherited regex is the raw attribute text between <TASK and the closing
        // >, for example ' KEY="K1" CHG="N"'.
        TaskItem item = getElementAttr(matcher.group(1));
        items.add(item);
    }


    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {
        File outFile = Paths.get(executeContext.getDistDirectory(), JSON_DIR, OT_TASK_LIST_JSON_NAME).toFile();
        // Jackson writes each TaskItem through its getters as an object with revDate, chg, key and
        // taskNumber, keeping the order in which doInLoop added them.
        new ObjectMapper().writeValue(new FileOutputStream(outFile), items);
        // Clearing after the write stops a later run from repeating this run's tasks.
        items.clear();
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder()
                .name("A330AMM-SGML-生成TASK清单")
                .description("生成TASK清单")
                .group("A330")
                .supportAsync(false)
                .build();
    }


    /**
     * Reads name="value" pairs from an attribute string into a TaskItem. Names other than the ten
     * listed are ignored, any that are missing stay empty strings, and a repeated name keeps its
     * last value.
     */
    protected TaskItem getElementAttr(String elementAttr) {
        // Each lazy find takes everything up to the next =" as the name and everything up to the
        // next quote as the value, and DOTALL lets a pair span line breaks. For ' KEY="K1"
        // CHG="N"' the first find gives " KEY", trimmed to KEY, with value K1; the second gives
        // CHG with value N.
        Pattern pattern = Pattern.compile("(.*?)=\"(.*?)\"", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(elementAttr);

        String revDate = "";
        String chg = "";
        String key = "";
        String chapter = "";
        String section = "";
        String subject = "";
        String func = "";
        String seqNumber = "";
        String configLetter = "";
        String varNumber = "";

        while (matcher.find()) {
            String elementName = matcher.group(1).trim();
            String elementValue = matcher.group(2).trim();
            switch (elementName) {
                case "REVDATE":
                    revDate = elementValue;
                    break;
                case "CHG":
                    chg = elementValue;
                    break;
                case "KEY":
                    key = elementValue;
                    break;
                case "CHAPNBR":
                    chapter = elementValue;
                    break;
                case "SECTNBR":
                    section = elementValue;
                    break;
                case "SUBJNBR":
                    subject = elementValue;
                    break;
                case "FUNC":
                    func = elementValue;
                    break;
                case "SEQ":
                    seqNumber = elementValue;
                    break;
                case "CONFLTR":
                    configLetter = elementValue;
                    break;
                case "VARNBR":
                    varNumber = elementValue;
                    break;
            }
        }

        // TaskUtils combines the seven numbering parts into one task number, and the separate
        // parts are not kept in the item.
        return new TaskItem(revDate, chg, key, TaskUtils.getTaskNumber(chapter, section, subject, func, seqNumber, configLetter, varNumber));
    }

    /**
     * Plain bean for the JSON output. The no-argument constructor and setters also let Jackson
     * build it back from JSON.
     */
    public static class TaskItem {
        private String revDate;
        private String chg;
        private String key;
        private String taskNumber;

        public String getRevDate() {
            return revDate;
        }

        public String getChg() {
            return chg;
        }

        public String getKey() {
            return key;
        }

        public String getTaskNumber() {
            return taskNumber;
        }

        public void setRevDate(String revDate) {
            this.revDate = revDate;
        }

        public void setChg(String chg) {
            this.chg = chg;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTaskNumber(String taskNumber) {
            this.taskNumber = taskNumber;
        }

        public TaskItem(String revDate, String chg, String key, String taskNumber) {
            this.revDate = revDate;
            this.chg = chg;
            this.key = key;
            this.taskNumber = taskNumber;
        }

        public TaskItem() {
        }
    }
}
