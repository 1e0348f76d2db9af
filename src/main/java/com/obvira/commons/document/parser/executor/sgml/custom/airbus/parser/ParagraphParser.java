/*
 * Converts a PARA element's mixed content into an ordered list of paragraph parts. Text runs
 * become English descriptions. Child elements are dispatched by name to a parser from
 * NodeParserContext, or kept as plain text for a few simple tags. Names it does not recognise and
 * that are not on the ignore list are recorded in a static collection and logged.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.text.Paragraph;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;

import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParagraphParser extends AbstractNodeParserForDom4j<Paragraph> {

    private static final Logger log = LoggerFactory.getLogger(ParagraphParser.class);

    @Override
    public String nodeName() {
        return "PARA";
    }

    @Override
    public Paragraph get(Node node) {
        Paragraph paragraph = new Paragraph();
        Element paraElement = (Element) node;

        // content() yields text and child nodes in document order, so parts stay interleaved as
        // written: for <PARA>Set <PAN>12</PAN> open</PARA> there are three parts, namely the text
        // before, the PAN text and the text after.
        List<Node> content = paraElement.content();
        for (Node partNode : content) {
            // Other node types, such as comments or CDATA sections, match neither branch and add
            // nothing; whitespace-only text nodes still produce a part.
            if (Node.TEXT_NODE == partNode.getNodeType()) {
                paragraph.addPart(Description.en(trimIfNotNull(partNode.getText())));
            } else if (Node.ELEMENT_NODE == partNode.getNodeType()) {
                // Upper-casing makes the match case-insensitive, so "ted" and "Ted" both reach the
                // tool-equipment case.
                switch (partNode.getName().toUpperCase()) {
                    case "TED":
                    case "STDNAME":
                        paragraph.addPart(NodeParserContext.getParser(ToolEquipmentParser.class).get(partNode));
                        break;
                    case "REFINT":
                        paragraph.addPart(NodeParserContext.getParser(ReferenceParser.RefIntParser.class).get(partNode));
                        break;
                    case "REFEXT":
                        paragraph.addPart(NodeParserContext.getParser(ReferenceParser.RefExtParser.class).get(partNode));
                        break;
                    case "GRPHCREF":
                        paragraph.addPart(NodeParserContext.getParser(ReferenceParser.GraphicRefParser.class).get(partNode));
                        break;
                    case "REFBLOCK":
                        paragraph.addPart(NodeParserContext.getParser(RefBlockParser.class).get(partNode));
                        break;
                    case "EXPD":
                        paragraph.addPart(NodeParserContext.getParser(ExpendablePartParser.class).get(partNode));
                        break;
                    case "CB":
                        paragraph.addPart(NodeParserContext.getParser(CbParser.class).get(partNode));
                        break;
                    case "TXTGRPHC":
                        paragraph.addPart(NodeParserContext.getParser(TxtGraphicParser.class).get(partNode));
                        break;
                    // These tags keep only their own text as an English description, not a typed
                    // part.
                    case "NCON":
                    case "PAN":
                    case "EIN":
                    case "TOOLNBR":
                    case "ZONE":
                        paragraph.addPart(Description.en(trimIfNotNull(partNode.getText())));
                        break;
                    case "TOR":
                        paragraph.addPart(NodeParserContext.getParser(TorqueParser.class).get(partNode));
                        break;
                    case "CON":
                        paragraph.addPart(NodeParserContext.getParser(ConsumableParser.class).get(partNode));
                        break;
                    default:
                        // The ignore check uses the name as written, not the upper-cased form the
                        // switch matched on.
                        if (!NodeParserContext.IGNORE_PARA_PART_NODES.contains(partNode.getName())) {
                            // NOT_FOUND_PARA_PARTS is static on NodeParserContext, so names
                            // gathered here remain after this call returns.
                            NodeParserContext.NOT_FOUND_PARA_PARTS.add(partNode.getName());
                            log.error("Not Fount Paragraph Part: {}", partNode.getName());
                        }
                }
            }
        }
        return paragraph;
    }
}
