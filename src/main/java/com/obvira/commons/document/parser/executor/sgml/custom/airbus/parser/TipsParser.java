/*
 * Collects the notes, cautions and warnings held directly in one element into a single Tips
 * object. get runs the three nested parsers, each fetched from NodeParserContext, over the same
 * node, and each nested parser fills its model's body through TextParser.listByParent. Tips can
 * only be read from one node at a time, because listByParent here always throws.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.tip.Caution;
import com.obvira.commons.document.amm.element.core.tip.Note;
import com.obvira.commons.document.amm.element.core.tip.Tips;
import com.obvira.commons.document.amm.element.core.tip.Warning;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserForDom4j;

import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * tips段落中解析
 *
 */
public class TipsParser implements NodeParserForDom4j<Tips> {

    @Override
    public Tips get(Node node) {
        Tips tips = new Tips();
        // Notes, cautions and warnings go into separate lists, so their order relative to each
        // other in the source is not kept.
        tips.setNotes(NodeParserContext.getParser(NoteParser.class).listByParent(node));
        tips.setCautions(NodeParserContext.getParser(CautionParser.class).listByParent(node));
        tips.setWarnings(NodeParserContext.getParser(WarningParser.class).listByParent(node));
        return tips;
    }

    @Override
    public List<Tips> listByParent(Node parentNode) {
        // Callers must call get on the tips container itself; asking for a list of Tips always
        // fails here.
        throw new RuntimeException("tips不支持该方法");
    }

    /**
     * notes的解析
     *
     */
    public static class NoteParser extends AbstractNodeParserForDom4j<Note> {

        @Override
        public String nodeName() {
            return "NOTE";
        }

        @Override
        public Note get(Node node) {
            Note note = new Note();
            // The body is parsed by the same TextParser.listByParent that TextParser uses for NOTE
            // blocks, so both ways of reaching a note give the same structure.
            note.setBlocks(NodeParserContext.getParser(TextParser.class).listByParent(node));
            return note;
        }

    }


    /**
     * caution解析
     *
     */
    public static class CautionParser extends AbstractNodeParserForDom4j<Caution> {

        @Override
        public String nodeName() {
            return "CAUTION";
        }

        @Override
        public Caution get(Node node) {
            Caution caution = new Caution();
            // Reads the lowercase id attribute, unlike the uppercase attribute names used by the
            // torque and list parsers.
            caution.setId(this.getAttributeIfNotNull(((Element) node).attribute("id")));
            caution.setBlocks(NodeParserContext.getParser(TextParser.class).listByParent(node));
            return caution;
        }

    }

    /**
     * warning解析
     *
     */
    public static class WarningParser extends AbstractNodeParserForDom4j<Warning> {
        @Override
        public String nodeName() {
            return "WARNING";
        }

        @Override
        public Warning get(Node node) {
            Warning warning = new Warning();
            // Same steps as CautionParser: the lowercase id attribute, then the block content
            // through TextParser.
            warning.setId(this.getAttributeIfNotNull(((Element) node).attribute("id")));
            warning.setBlocks(NodeParserContext.getParser(TextParser.class).listByParent(node));
            return warning;
        }
    }

}
