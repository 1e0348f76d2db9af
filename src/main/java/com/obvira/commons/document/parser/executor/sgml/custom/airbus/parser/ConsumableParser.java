/*
 * Maps a CON element to a Consumable with its CONTYPE attribute, the CONNBR text as number and the
 * CONNAME text as an English name.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Consumable;
import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import org.dom4j.Element;
import org.dom4j.Node;

public class ConsumableParser extends AbstractNodeParserForDom4j<Consumable> {

    @Override
    public String nodeName() {
        return "CON";
    }

    @Override
    public Consumable get(Node node) {
        Consumable consumable = new Consumable();
        Element conElement = (Element) node;

        // Only the first CONNBR and CONNAME children are read; when a child is missing, the
        // matching setter is not called.
        Node conNbrNode = conElement.selectSingleNode("CONNBR");
        Node nameNode = conElement.selectSingleNode("CONNAME");

        consumable.setType(getAttributeIfNotNull(conElement.attribute("CONTYPE")));
        if (conNbrNode != null) {
            consumable.setNumber(trimIfNotNull(conNbrNode.getText()));
        }
        if (nameNode != null) {
            consumable.setName(Description.en(trimIfNotNull(nameNode.getText())));
        }
        return consumable;
    }
}
