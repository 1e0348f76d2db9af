/*
 * Reads a TOR element into a Torque that holds one TorqueValue per TORVALUE child, in document
 * order.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Torque;
import com.obvira.commons.document.amm.element.core.TorqueValue;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 力矩值数据解析
 *
 */
public class TorqueParser extends AbstractNodeParserForDom4j<Torque> {

    @Override
    public String nodeName() {
        return "TOR";
    }

    @Override
    public Torque get(Node node) {
        Torque torque = new Torque();
        // With no TORVALUE children, the loop does not run and the Torque returned holds no
        // values.
        List<Node> torValues = node.selectNodes("TORVALUE");
        for (Node torValue : torValues) {
            String max = getAttributeIfNotNull(((Element) torValue).attribute("MAX"));
            String min = getAttributeIfNotNull(((Element) torValue).attribute("MIN"));
            String unit = getAttributeIfNotNull(((Element) torValue).attribute("UNIT"));
            // Arguments go in min, max, unit order. For example, MIN="10" MAX="12" UNIT="NM"
            // becomes TorqueValue("10", "12", "NM").
            torque.addValue(new TorqueValue(min, max, unit));
        }
        return torque;
    }
}
