/*
 * Turns a NUMLIST element into a NumberedList with one Paragraph per NUMLITEM child, built by the
 * ParagraphParser from NodeParserContext, plus the NUMTYPE attribute as the list type.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.text.NumberedList;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;

import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class NumberedListParser extends AbstractNodeParserForDom4j<NumberedList> {

    @Override
    public String nodeName() {
        return "NUMLIST";
    }

    @Override
    public NumberedList get(Node node) {
        NumberedList list = new NumberedList();
        List<Node> itemNodes = node.selectNodes("NUMLITEM");
        for (Node itemNode : itemNodes) {
            // Only the first PARA of each item is parsed, so any further paragraphs in the same
            // item are dropped; items keep document order.
            list.getItems().add(NodeParserContext.getParser(ParagraphParser.class).get(itemNode.selectSingleNode("PARA")));
        }
        list.setType(getAttributeIfNotNull(((Element) node).attribute("NUMTYPE")));
        return list;
    }
}
