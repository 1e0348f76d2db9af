/*
 * Notes, cautions and warnings attached to an item, each an initially empty list.
 */
package com.obvira.commons.document.amm.element.core.tip;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 提示: 注意、告诫与警告
 */
@Getter
@Setter
public class Tips {

    private List<Note> notes = new ArrayList<>();

    private List<Caution> cautions = new ArrayList<>();

    private List<Warning> warnings = new ArrayList<>();

}
