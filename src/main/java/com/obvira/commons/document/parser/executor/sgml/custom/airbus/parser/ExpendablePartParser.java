/*
 * Maps an EXPD element to an ExpendablePart: the EXPDTYPE attribute, and the texts of its CSN,
 * EXPDNAME and ITEMNBR children as csn, English name and number.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.ExpendablePart;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import org.dom4j.Element;
import org.dom4j.Node;

public class ExpendablePartParser extends AbstractNodeParserForDom4j<ExpendablePart> {

    @Override
    public String nodeName() {
        return "EXPD";
    }

    @Override
    public ExpendablePart get(Node node) {
        ExpendablePart expendablePart = new ExpendablePart();
        Element expElement = (Element) node;
        expendablePart.setType(getAttributeIfNotNull(expElement.attribute("EXPDTYPE")));

        // Each child is optional and only its first occurrence counts; when one is missing, its
        // setter is never called.
        Node csnNode = expElement.selectSingleNode("CSN");
        Node nameNode = expElement.selectSingleNode("EXPDNAME");
        Node itemNumberNode = expElement.selectSingleNode("ITEMNBR");

        if (csnNode != null) {
            expendablePart.setCsn(trimIfNotNull(csnNode.getText()));
        }
        if (nameNode != null) {
            // Only the name becomes a Description; csn and number stay plain strings.
            expendablePart.setName(Description.en(trimIfNotNull(nameNode.getText())));
        }
        if (itemNumberNode != null) {
            expendablePart.setNumber(trimIfNotNull(itemNumberNode.getText()));
        }
        return expendablePart;
    }
}
