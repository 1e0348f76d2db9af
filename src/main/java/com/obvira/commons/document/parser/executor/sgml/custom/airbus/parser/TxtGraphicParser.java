/*
 * Copies the text of each TXTLINE child of a TXTGRPHC element, in document order, into the lines
 * of a TxtGraphic.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.TxtGraphic;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Node;

/**
 * 文本图形解析
 *
 */
public class TxtGraphicParser extends AbstractNodeParserForDom4j<TxtGraphic> {

    @Override
    public String nodeName() {
        return "TXTGRPHC";
    }

    @Override
    public TxtGraphic get(Node node) {
        TxtGraphic txtGraphic = new TxtGraphic();
        List<Node> txtLineNodes = node.selectNodes("TXTLINE");
        if (CollectionUtils.isNotEmpty(txtLineNodes)) {
            for (Node txtLineNode : txtLineNodes) {
                // Line text is stored as read, without trimming, so spacing inside the text
                // graphic is kept.
                txtGraphic.getTxtLines().add(txtLineNode.getText());
            }
        }
        return txtGraphic;
    }

}
