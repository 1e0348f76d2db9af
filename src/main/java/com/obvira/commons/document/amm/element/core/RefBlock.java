/*
 * Free-text description plus an ordered list of references, starting empty.
 */
package com.obvira.commons.document.amm.element.core;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 参考引用块
 */
@Getter
@Setter
public class RefBlock {

    private String description;

    private List<Reference> refs = new ArrayList<>();

}
