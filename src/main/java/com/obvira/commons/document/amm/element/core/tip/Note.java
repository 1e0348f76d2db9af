/*
 * Note made of nested text blocks; being Text itself, a note can sit inside other blocks.
 */
package com.obvira.commons.document.amm.element.core.tip;

import com.obvira.commons.document.amm.element.core.text.Text;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 注意
 */
@Getter
@Setter
public class Note implements Text {

    private List<Text> blocks = new ArrayList<>();

}
