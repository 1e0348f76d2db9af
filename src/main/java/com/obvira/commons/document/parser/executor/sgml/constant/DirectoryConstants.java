/*
 * Shared string constants for relative subdirectories (json, xml, images/svg and their task and
 * graphic subfolders) and fixed output file names such as ata.json and taskList.json.
 */
package com.obvira.commons.document.parser.executor.sgml.constant;

/**
 * Interface fields are implicitly public static final, so each value here is a compile-time
 * constant that gets inlined wherever it is referenced.
 */
public interface DirectoryConstants {

    // json目录
    String JSON_DIR = "json";

    // xml目录
    String XML_DIR = "xml";

    // images目录
    String IMAGES_SVG_DIR = "images/svg";

    // 工作 xml任务
    String XML_TASK_DIR = "xml/task";

    // 工作 json任务
    String JSON_TASK_DIR = "json/task";

    // 图例目录
    String JSON_GRAPHIC_DIR = "json/graphic";

    // ata json
    String OT_ATA_NAME = "ata.json";

    // 图例xml
    String OT_GRAPHIC_XML_NAME = "graphic.xml";
    /**
     * Fixed XML file names for cautions and warnings, grouped with graphic.xml.
     */
    String OT_CAUTION_XML_NAME = "caution.xml";
    String OT_WARNING_XML_NAME = "warning.xml";

    // 图例索引json
    String OT_GRAPHIC_LIST_JSON_NAME = "graphicList.json";

    // 任务索引json
    String OT_TASK_LIST_JSON_NAME = "taskList.json";

}
