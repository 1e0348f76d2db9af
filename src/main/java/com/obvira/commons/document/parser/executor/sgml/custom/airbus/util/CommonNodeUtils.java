/*
 * Static helpers that turn dom4j nodes into document elements and read trimmed attribute text.
 * Each element getter looks up a parser instance by its class in NodeParserContext and hands it
 * the node, through one of three calls: listByParent for lists, singleByParent for one
 * child-derived object, or get for the node itself. The attribute helpers share trimIfNotNull.
 * They return null when the node or attribute is absent, and an empty string when the attribute is
 * present but blank.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.util;

import com.obvira.commons.document.amm.element.core.ExpendablePart;
import com.obvira.commons.document.amm.element.core.Panel;
import com.obvira.commons.document.amm.element.core.Reference;
import com.obvira.commons.document.amm.element.core.Zone;
import com.obvira.commons.document.amm.element.core.cb.CircuitBreakerList;
import com.obvira.commons.document.amm.element.core.effect.Effect;
import com.obvira.commons.document.amm.element.core.text.Paragraph;
import com.obvira.commons.document.amm.element.core.text.Text;
import com.obvira.commons.document.amm.element.core.tip.Tips;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.CbListParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.EffectParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.ExpendablePartParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.PanelParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.ParagraphParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.ReferenceParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.TextParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.TipsParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.ZoneParser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用节点工具
 *
 */
public final class CommonNodeUtils {

    private static final Logger log = LoggerFactory.getLogger(CommonNodeUtils.class);

    /**
     * 根据父节点获取text列表
     *
     */
    public static List<Text> getTextByParent(Node parentNode) {
        // Which parser answers depends on what is registered in NodeParserContext for TextParser.
        // The result is passed through unchanged, so null or empty handling is the parser's.
        return NodeParserContext.getParser(TextParser.class).listByParent(parentNode);
    }

    /**
     * 获取段落对象
     *
     */
    public static Paragraph getParagraph(Node paraNode) {
        // Uses get rather than singleByParent, so the paragraph node itself is parsed, not
        // searched for a child.
        return NodeParserContext.getParser(ParagraphParser.class).get(paraNode);
    }

    /**
     * 获取断路器列表
     *
     */
    public static CircuitBreakerList getCbListByParent(Node parentNode) {
        // singleByParent yields at most one object, whatever the parser selects under the parent.
        return NodeParserContext.getParser(CbListParser.class).singleByParent(parentNode);
    }

    /**
     * 从段落节点中获取参考引用
     *
     */
    public static Reference getReferenceByParaNode(Node paraNode) {
        return NodeParserContext.getParser(ReferenceParser.class).singleByParent(paraNode);
    }

    /**
     * 从段落节点中获取消耗件对象
     *
     */
    public static ExpendablePart getExpendablePartByParaNode(Node paraNode) {
        return NodeParserContext.getParser(ExpendablePartParser.class).singleByParent(paraNode);
    }

    /**
     * 从段落节点中获取zone对象
     *
     */
    public static Zone getZoneByParaNode(Node paraNode) {
        return NodeParserContext.getParser(ZoneParser.class).singleByParent(paraNode);
    }

    /**
     * 根据段落节点获取panel列表
     *
     */
    public static List<Panel> getPanelsByParaNode(Node paraNode) {
        return NodeParserContext.getParser(PanelParser.class).listByParent(paraNode);
    }

    /**
     * 根据父节点获取tips
     *
     */
    public static Tips getTips(Node node) {
        // Like getParagraph, this parses the given node directly via get.
        return NodeParserContext.getParser(TipsParser.class).get(node);
    }

    /**
     * 根据父节点获取effect
     *
     */
    public static Effect getEffect(Node node) {
        return NodeParserContext.getParser(EffectParser.class).singleByParent(node);
    }

    /**
     * The node is cast to Element, so passing a non-Element node throws ClassCastException. A null
     * node or missing attribute gives null, while an existing attribute goes through
     * trimIfNotNull: for example, value " 24-11 " gives "24-11".
     */
    public static String getAttributeIfNotNull(Node node, String attribute) {
        if (node != null) {
            Attribute attr = ((Element) node).attribute(attribute);
            if (attr != null) {
                return trimIfNotNull(attr.getValue());
            }
            return null;
        }
        return null;
    }

    /**
     * Overload for callers already holding the Attribute. Null gives null, otherwise the same
     * trimming applies.
     */
    public static String getAttributeIfNotNull(Attribute attribute) {
        if (attribute != null) {
            return trimIfNotNull(attribute.getValue());
        }
        return null;
    }

    /**
     * Null or empty input gives "", and other input is trimmed, so "   " also ends as "". Callers
     * therefore get null only from the attribute helpers' absence checks, never from here.
     */
    public static String trimIfNotNull(String text) {
        return StringUtils.isNotEmpty(text) ? text.trim() : "";
    }

}
