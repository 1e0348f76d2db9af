/*
 * Maps a ZONE element to a Zone whose number is the element's text.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Zone;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import org.dom4j.Node;

/**
 * zone分区解析
 *
 */
public class ZoneParser extends AbstractNodeParserForDom4j<Zone> {

    @Override
    public String nodeName() {
        return "ZONE";
    }

    @Override
    public Zone get(Node node) {
        // The number is the element's text, passed through trimIfNotNull.
        return new Zone().setNumber(this.trimIfNotNull(node.getText()));
    }

}
