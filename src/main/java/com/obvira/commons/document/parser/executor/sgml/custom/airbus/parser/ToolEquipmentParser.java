/*
 * Builds ToolEquipment models from two element kinds: STDNAME for standard tools and TED for
 * special equipment. get picks the sub-parser by a case-insensitive name match, and listByParent
 * gathers both kinds from a parent through the two nested parsers fetched from NodeParserContext.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.ToolEquipment;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserForDom4j;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Node;

/**
 * 维修设备工具解析
 *
 */
public class ToolEquipmentParser implements NodeParserForDom4j<ToolEquipment> {

    private static final String TED_SPECIAL = "TED";
    private static final String TED_STD     = "STDNAME";

    @Override
    public ToolEquipment get(Node node) {
        if (TED_STD.equalsIgnoreCase(node.getName())) {
            return NodeParserContext.getParser(StdToolEquipmentParser.class).get(node);
        } else if (TED_SPECIAL.equalsIgnoreCase(node.getName())) {
            return NodeParserContext.getParser(SpecialToolEquipmentParser.class).get(node);
        }
        // Any other element name gives null instead of an error.
        return null;
    }

    @Override
    public List<ToolEquipment> listByParent(Node parentNode) {
        List<ToolEquipment> list = new ArrayList<>();
        // All standard tools are added before any special ones, so a parent holding TED, STDNAME,
        // TED in that order yields the STDNAME tool first.
        list.addAll(NodeParserContext.getParser(StdToolEquipmentParser.class).listByParent(parentNode));
        list.addAll(NodeParserContext.getParser(SpecialToolEquipmentParser.class).listByParent(parentNode));
        return list;
    }

    /**
     * 标准工具解析
     *
     */
    public static class StdToolEquipmentParser extends AbstractNodeParserForDom4j<ToolEquipment> {

        @Override
        public String nodeName() {
            return TED_STD;
        }

        @Override
        public ToolEquipment get(Node node) {
            // A standard tool has no number; its English name is the element's text, passed
            // through trimIfNotNull.
            return ToolEquipment.standard().setName(Description.en(trimIfNotNull(node.getText())));
        }

    }

    /**
     * 专用设备解析
     *
     */
    public static class SpecialToolEquipmentParser extends AbstractNodeParserForDom4j<ToolEquipment> {

        @Override
        public String nodeName() {
            return TED_SPECIAL;
        }

        @Override
        public ToolEquipment get(Node node) {
            // Precondition: TED must have TOOLNAME and TOOLNBR children. selectSingleNode returns
            // null when one is missing, and the getText call then throws NullPointerException.
            String toolName = this.trimIfNotNull(node.selectSingleNode("TOOLNAME").getText());
            String toolNumber = this.trimIfNotNull(node.selectSingleNode("TOOLNBR").getText());
            // The trimmed TOOLNBR text becomes the identifier passed to special, and the trimmed
            // TOOLNAME becomes its English name.
            return ToolEquipment.special(toolNumber).setName(Description.en(toolName));
        }

    }

}
