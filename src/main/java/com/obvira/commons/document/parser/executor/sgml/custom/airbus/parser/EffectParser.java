/*
 * Reads effectivity from whatever element it is given: that element's own EFFRG and EFFTEXT
 * attributes, plus an optional SBEFF child and an optional COCEFF child, each copied into its own
 * object. Other parsers call it on CBSUBLST, CBDATA and reference elements, so in practice it
 * works on those rather than on an EFFECT element.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.effect.CocEff;
import com.obvira.commons.document.amm.element.core.effect.Effect;
import com.obvira.commons.document.amm.element.core.effect.SbEff;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;

import org.dom4j.Element;
import org.dom4j.Node;

public class EffectParser extends AbstractNodeParserForDom4j<Effect> {

    @Override
    public String nodeName() {
        return "EFFECT";
    }

    @Override
    public Effect get(Node node) {
        Effect eff = new Effect();
        Element element = (Element) node;
        // For an absent attribute, dom4j's attribute() returns null, and that null is passed to
        // getAttributeIfNotNull.
        eff.setEffectRange(getAttributeIfNotNull(element.attribute("EFFRG")));
        eff.setEffectText(getAttributeIfNotNull(element.attribute("EFFTEXT")));
        // selectSingleNode takes only the first matching child, so a second SBEFF is ignored; with
        // none, no SBEFF part is set.
        Node sbeffNode = element.selectSingleNode("SBEFF");
        if (sbeffNode != null) {
            SbEff sbEff = new SbEff();
            Element sbeffElement = (Element) sbeffNode;
            sbEff.setEffectRange(getAttributeIfNotNull(sbeffElement.attribute("EFFRG")));
            sbEff.setEffectText(getAttributeIfNotNull(sbeffElement.attribute("EFFTEXT")));
            sbEff.setCondition(getAttributeIfNotNull(sbeffElement.attribute("SBCOND")));
            sbEff.setRev(getAttributeIfNotNull(sbeffElement.attribute("SBREV")));
            sbEff.setNumber(getAttributeIfNotNull(sbeffElement.attribute("SBNBR")));
            eff.setSbeff(sbEff);
        }
        Node coceffNode = element.selectSingleNode("COCEFF");
        if (coceffNode != null) {
            CocEff coceff = new CocEff();
            Element coceffElement = (Element) coceffNode;
            coceff.setEffectRange(getAttributeIfNotNull(coceffElement.attribute("EFFRG")));
            coceff.setEffectText(getAttributeIfNotNull(coceffElement.attribute("EFFTEXT")));
            // COCEFF uses COCCOND, COCNBR and COCREV where SBEFF uses SBCOND, SBNBR and SBREV; the
            // range and text attributes share their names.
            coceff.setCondition(getAttributeIfNotNull(coceffElement.attribute("COCCOND")));
            coceff.setNumber(getAttributeIfNotNull(coceffElement.attribute("COCNBR")));
            coceff.setRev(getAttributeIfNotNull(coceffElement.attribute("COCREV")));
            eff.setCoceff(coceff);
        }
        return eff;
    }
}
