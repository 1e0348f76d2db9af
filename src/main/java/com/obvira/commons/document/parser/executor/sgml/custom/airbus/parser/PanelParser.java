/*
 * Builds a Panel from a PAN element's own text and its PANTYPE attribute; CbListParser uses it to
 * find the panel of a circuit-breaker entry.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Panel;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import org.dom4j.Element;
import org.dom4j.Node;

public class PanelParser extends AbstractNodeParserForDom4j<Panel> {

    @Override
    public String nodeName() {
        return "PAN";
    }

    @Override
    public Panel get(Node node) {
        Element panElement = (Element) node;
        return new Panel(trimIfNotNull(panElement.getText()), getAttributeIfNotNull(panElement.attribute("PANTYPE")));
    }
}
