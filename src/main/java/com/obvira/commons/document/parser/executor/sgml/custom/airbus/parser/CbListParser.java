/*
 * Builds a circuit-breaker list from a CBLST element: its ACTION and CHKSUM attributes, then one
 * sub-list per CBSUBLST child and one data entry per CBDATA child inside it. Each entry combines
 * the effectivity from EffectParser, the first panel PanelParser finds, the breaker parsed by
 * CbParser, and the CBNAME and CBLOC texts.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Panel;
import com.obvira.commons.document.amm.element.core.cb.CircuitBreakerData;
import com.obvira.commons.document.amm.element.core.cb.CircuitBreakerList;
import com.obvira.commons.document.amm.element.core.cb.CircuitBreakerSubList;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Element;
import org.dom4j.Node;

public class CbListParser extends AbstractNodeParserForDom4j<CircuitBreakerList> {

    @Override
    public String nodeName() {
        return "CBLST";
    }

    @Override
    public CircuitBreakerList get(Node node) {
        CircuitBreakerList cbList = new CircuitBreakerList();
        Element cbListElement = (Element) node;
        cbList.setAction(getAttributeIfNotNull(cbListElement.attribute("ACTION")));
        cbList.setChkSum(getAttributeIfNotNull(cbListElement.attribute("CHKSUM")));
        // Relative XPath, so only direct CBSUBLST children are taken, in document order; an
        // element with none yields a list with no sub-lists.
        List<Node> cbSubListNodes = node.selectNodes("CBSUBLST");
        // The three helper parsers are created once per call and reused for every sub-list and
        // data entry.
        EffectParser effectParser = new EffectParser();
        CbParser cbParser = new CbParser();
        PanelParser panelParser = new PanelParser();
        for (Node cbSubListNode : cbSubListNodes) {
            // if element
            if (cbSubListNode.getNodeType() == Node.ELEMENT_NODE) {
                CircuitBreakerSubList subList = new CircuitBreakerSubList();
                subList.setEffect(effectParser.get(cbSubListNode));
                // The sub-list is added before its entries are parsed; entries are appended to
                // this same object afterwards, so the list still ends up complete.
                cbList.getSubLists().add(subList);
                List<Node> cbDataNodeList = cbSubListNode.selectNodes("CBDATA");
                for (Node cbDataNode : cbDataNodeList) {
                    CircuitBreakerData data = new CircuitBreakerData();
                    data.setEffect(effectParser.get(cbDataNode));
                    List<Panel> panels = panelParser.listByParent(cbDataNode);
                    // Only the first panel is kept; with no panels the panel setter is not called.
                    if (CollectionUtils.isNotEmpty(panels)) {
                        data.setPanel(panels.get(0));
                    }
                    Node cbNameNode = cbDataNode.selectSingleNode("CBNAME");
                    Node cbLocNode = cbDataNode.selectSingleNode("CBLOC");
                    Node cbNode = cbDataNode.selectSingleNode("CB");
                    data.setCb(cbParser.get(cbNode));
                    if (cbNameNode != null) {
                        // The breaker name is wrapped as an English description, while the
                        // location below stays a plain string.
                        data.setDesignation(Description.en(trimIfNotNull(cbNameNode.getText())));
                    }
                    if (cbLocNode != null) {
                        data.setCbLocation(trimIfNotNull(cbLocNode.getText()));
                    }
                    subList.getCbDataList().add(data);
                }
            }
        }
        return cbList;
    }
}
