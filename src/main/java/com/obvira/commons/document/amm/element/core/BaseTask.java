/*
 * Shared numbering fields for tasks and graphics, on top of revision, effect and tip data
 * inherited from RevisionAttrs.
 */
package com.obvira.commons.document.amm.element.core;

import com.obvira.commons.document.amm.util.TaskUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务基础属性
 */
@Getter
@Setter
public class BaseTask extends RevisionAttrs {

    private String chapterNumber;

    private String sectionNumber;

    private String subjectNumber;

    private String functionNumber;

    private String seqNumber;

    private String configLetter;

    private String configNumber;

    private String varNumber;

    private String pageBlockNumber;

    private String chapterPrefix;

    /**
     * Joins chapter, section, subject, function, seq and configLetter+varNumber with dashes via
     * TaskUtils, e.g. 21,26,00,040,801,"A",null gives "21-26-00-040-801-A"; the other fields take
     * no part.
     */
    public String getTaskNumber() {
        return TaskUtils.getTaskNumber(chapterNumber, sectionNumber, subjectNumber, functionNumber, seqNumber, configLetter, varNumber);
    }

}
