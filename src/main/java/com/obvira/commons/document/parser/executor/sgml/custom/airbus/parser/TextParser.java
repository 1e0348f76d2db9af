/*
 * Turns a block-level element into a Text model by switching on its exact, case-sensitive element
 * name and handing it to the paragraph, table or list parser taken from NodeParserContext; notes
 * are built here. listByParent walks an element's direct children in order and passes each element
 * child through get, so a NOTE recurses back into listByParent for its body.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.text.Text;
import com.obvira.commons.document.amm.element.core.tip.Note;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserForDom4j;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文本对象解析
 *
 */
public class TextParser implements NodeParserForDom4j<Text> {

    private static final Logger log = LoggerFactory.getLogger(TextParser.class);

    @Override
    public Text get(Node node) {
        switch (node.getName()) {
            case "PARA":
                return NodeParserContext.getParser(ParagraphParser.class).get(node);
            case "TABLE":
                return NodeParserContext.getParser(TableParser.class).get(node);
            case "UNLIST":
                return NodeParserContext.getParser(UnnumberedListParser.class).get(node);
            case "NUMLIST":
                return NodeParserContext.getParser(NumberedListParser.class).get(node);
            case "NOTE":
                // A note's body is whatever block children it holds, parsed by this same class, so
                // a note inside a note nests in the model.
                Note note = new Note();
                note.setBlocks(listByParent(node));
                return note;
            default:
                // Ignored and unknown names both return null, but only unknown ones are added to
                // the shared NOT_FOUND_TEXTS and logged.
                if (!NodeParserContext.IGNORE_TEXT_NODES.contains(node.getName())) {
                    NodeParserContext.NOT_FOUND_TEXTS.add(node.getName());
                    log.error("Not Found Text: {}", node.getName());
                }
                return null;
        }
    }

    @Override
    public List<Text> listByParent(Node parentNode) {
        List<Text> texts = new ArrayList<>();
        // Precondition: parentNode must be a dom4j Element, or this cast throws
        // ClassCastException.
        Element parentElement = (Element) parentNode;
        List<Node> content = parentElement.content();
        for (Node subNode : content) {
            // Text and comment content is skipped, and a null from get drops that child while the
            // rest keep their order.
            if (Node.ELEMENT_NODE == subNode.getNodeType()) {
                Text text = this.get(subNode);
                if (null != text) {
                    texts.add(text);
                }
            }
        }
        return texts;
    }

}
