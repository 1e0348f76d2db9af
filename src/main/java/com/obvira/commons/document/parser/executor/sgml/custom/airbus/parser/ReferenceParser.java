/*
 * Turns reference elements into Reference objects. The outer parser dispatches on the element
 * name, case-insensitively, to one of three nested parsers from NodeParserContext: internal,
 * external and graphic. Each nested parser records a fixed type string, the element's own text as
 * the reference, and the effectivity EffectParser reads from the same element. The internal and
 * graphic parsers add REFID, while the external one stores REFLOC and ESPM in a nested ExtRef.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Reference;
import com.obvira.commons.document.amm.element.core.effect.Effect;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserForDom4j;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ReferenceParser implements NodeParserForDom4j<Reference> {

    /**
     * These names serve both for dispatch in get and as the nodeName of each nested parser.
     */
    private static final String REF_INT = "REFINT";
    private static final String REF_EXT = "REFEXT";
    private static final String GRAPHIC_REF = "GRPHCREF";

    @Override
    public Reference get(Node node) {
        if (REF_INT.equalsIgnoreCase(node.getName())) {
            return NodeParserContext.getParser(RefIntParser.class).get(node);
        } else if (REF_EXT.equalsIgnoreCase(node.getName())) {
            return NodeParserContext.getParser(RefExtParser.class).get(node);
        } else if (GRAPHIC_REF.equalsIgnoreCase(node.getName())) {
            return NodeParserContext.getParser(GraphicRefParser.class).get(node);
        }
        // Any other element name yields null rather than an exception; RefBlockParser passes that
        // value on.
        return null;
    }

    @Override
    public List<Reference> listByParent(Node parentNode) {
        List<Reference> result = new ArrayList<>();
        // Results are grouped by kind (all internal, then external, then graphic), so references
        // of mixed kinds under one parent lose their relative document order.
        result.addAll(NodeParserContext.getParser(RefIntParser.class).listByParent(parentNode));
        result.addAll(NodeParserContext.getParser(RefExtParser.class).listByParent(parentNode));
        result.addAll(NodeParserContext.getParser(GraphicRefParser.class).listByParent(parentNode));
        return result;
    }

    public static class RefIntParser extends AbstractNodeParserForDom4j<Reference> {

        @Override
        public String nodeName() {
            return REF_INT;
        }

        @Override
        public Reference get(Node node) {
            Reference reference = new Reference();
            Element refElement = (Element) node;
            // A fresh EffectParser is made per call; effectivity comes from the reference
            // element's own attributes and its SBEFF or COCEFF children.
            Effect effect = new EffectParser().get(node);
            // The fixed strings "internal", "external" and "graphic" tell the kinds apart after
            // parsing, since all three parsers return the same Reference type.
            reference.setRefType("internal");
            reference.setReference(trimIfNotNull(refElement.getText()));
            reference.setRefId(getAttributeIfNotNull(refElement.attribute("REFID")));
            reference.setEffect(effect);
            return reference;
        }
    }

    public static class RefExtParser extends AbstractNodeParserForDom4j<Reference> {

        @Override
        public String nodeName() {
            return REF_EXT;
        }

        @Override
        public Reference get(Node node) {
            Reference reference = new Reference();
            Element refElement = (Element) node;
            Effect effect = new EffectParser().get(node);
            reference.setRefType("external");
            reference.setReference(trimIfNotNull(refElement.getText()));
            Reference.ExtRef extRef = new Reference.ExtRef();
            extRef.setRefLoc(getAttributeIfNotNull(refElement.attribute("REFLOC")));
            // The ESPM attribute is stored as refMan on the ExtRef.
            extRef.setRefMan(getAttributeIfNotNull(refElement.attribute("ESPM")));
            reference.setExtRef(extRef);
            reference.setEffect(effect);
            return reference;
        }
    }

    public static class GraphicRefParser extends AbstractNodeParserForDom4j<Reference> {

        @Override
        public String nodeName() {
            return GRAPHIC_REF;
        }

        @Override
        public Reference get(Node node) {
            Reference reference = new Reference();
            Element refElement = (Element) node;
            Effect effect = new EffectParser().get(node);
            reference.setRefType("graphic");
            reference.setReference(trimIfNotNull(refElement.getText()));
            reference.setRefId(getAttributeIfNotNull(refElement.attribute("REFID")));
            reference.setEffect(effect);
            return reference;
        }
    }
}
