/*
 * Maps a CB element to a CircuitBreaker: its ACTION, CBTYPE and CHKSUM attributes, and its own
 * text as the FIN.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.cb.CircuitBreaker;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import org.dom4j.Element;
import org.dom4j.Node;

public class CbParser extends AbstractNodeParserForDom4j<CircuitBreaker> {

    @Override
    public String nodeName() {
        return "CB";
    }

    @Override
    public CircuitBreaker get(Node node) {
        CircuitBreaker cb = new CircuitBreaker();
        Element cbElement = (Element) node;
        // dom4j's attributeValue gives null for an absent attribute, and that null is what reaches
        // trimIfNotNull.
        cb.setAction(trimIfNotNull(cbElement.attributeValue("ACTION")));
        cb.setType(trimIfNotNull(cbElement.attributeValue("CBTYPE")));
        cb.setChkSum(trimIfNotNull(cbElement.attributeValue("CHKSUM")));
        cb.setFin(trimIfNotNull(cbElement.getText()));
        return cb;
    }
}
