/*
 * Revision data: key, change mark, revision date, change descriptions and a deleted flag that
 * starts false.
 */
package com.obvira.commons.document.amm.element.core;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 修订属性
 */
@Getter
@Setter
public class RevisionAttrs extends BasicDefinition {

    private String key;

    private String chg;

    private String revDate;

    private List<Description> changeList = new ArrayList<>();

    private boolean deleted;

}
