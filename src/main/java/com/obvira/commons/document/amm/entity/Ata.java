/*
 * Describes one ATA node (chapter, section or subject) together with customer and aircraft type,
 * built through three static factories. The chained setter calls compile only because the setters
 * return the Ata itself. newChapter and newSection delegate to newSubject and then overwrite type,
 * leaving the lower-level numbers null.
 */
package com.obvira.commons.document.amm.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * ATA章节: 章、节、主题
 */
@Getter
@Setter
public class Ata {

    private String customer;

    private String actype;

    // chapter, section, subject
    private String type;

    private String title;

    private String chapterNumber;

    private String sectionNumber;

    private String subjectNumber;

    private String chapterPrefix;

    /**
     * The section and subject numbers stay null, and type ends up chapter.
     */
    public static Ata newChapter(String customer, String actype, String title, String chapterNumber, String chapterPrefix) {
        return newSubject(customer, actype, title, chapterNumber, null, null, chapterPrefix).setType("chapter");
    }

    public static Ata newSection(String customer, String actype, String title, String chapterNumber, String sectionNumber, String chapterPrefix) {
        return newSubject(customer, actype, title, chapterNumber, sectionNumber, null, chapterPrefix).setType("section");
    }

    /**
     * Every factory passes through here, so a field added to Ata has to be set here to reach all
     * three kinds; type is set to subject first and then overwritten by the other two factories.
     */
    public static Ata newSubject(String customer, String actype, String title, String chapterNumber, String sectionNumber, String subjectNumber, String chapterPrefix) {
        return new Ata().setCustomer(customer).setActype(actype).setType("subject").setTitle(title)
                .setChapterNumber(chapterNumber).setSectionNumber(sectionNumber).setSubjectNumber(subjectNumber)
                .setChapterPrefix(chapterPrefix);
    }

}
