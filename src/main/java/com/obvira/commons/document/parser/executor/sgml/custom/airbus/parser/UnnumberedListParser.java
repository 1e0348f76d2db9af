/*
 * Builds an UnnumberedList from an UNLIST element, making one item from each UNLITEM child through
 * ParagraphParser and taking the bullet type from the BULLTYPE attribute.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.text.UnnumberedList;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 非编码列表
 *
 */
public class UnnumberedListParser extends AbstractNodeParserForDom4j<UnnumberedList> {

    @Override
    public String nodeName() {
        return "UNLIST";
    }

    @Override
    public UnnumberedList get(Node node) {
        UnnumberedList list = new UnnumberedList();
        for (Node itemNode : node.selectNodes("UNLITEM")) {
            // Only the first PARA child of each item is used; any other content inside the UNLITEM
            // is not read.
            list.getItems().add(NodeParserContext.getParser(ParagraphParser.class).get(itemNode.selectSingleNode("PARA")));
        }
        // The type is set after the items, and it does not depend on them.
        list.setType(this.getAttributeIfNotNull(((Element) node).attribute("BULLTYPE")));
        return list;
    }

}
