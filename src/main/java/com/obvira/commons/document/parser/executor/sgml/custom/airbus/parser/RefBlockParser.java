/*
 * Builds a RefBlock from a REFBLOCK element: the element's own text as the description, and one
 * reference per child element, resolved by ReferenceParser.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.RefBlock;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class RefBlockParser extends AbstractNodeParserForDom4j<RefBlock> {

    @Override
    public String nodeName() {
        return "REFBLOCK";
    }

    @Override
    public RefBlock get(Node node) {
        RefBlock refBlock = new RefBlock();
        refBlock.setDescription(trimIfNotNull(node.getText()));
        Element element = (Element) node;
        List<Node> content = element.content();
        for (Node subNode : content) {
            if (Node.ELEMENT_NODE == subNode.getNodeType()) {
                // ReferenceParser returns null for a child that is not REFINT, REFEXT or GRPHCREF,
                // and that null is added to the list as is.
                refBlock.getRefs().add(new ReferenceParser().get(subNode));
            }
        }
        return refBlock;
    }
}
