/*
 * Builds a Table from a TABLE element: header titles keyed by COLNAME from the TGROUP/THEAD rows,
 * then one body row per TGROUP/TBODY/ROW, whose ENTRY cells are parsed by TextParser and placed by
 * COLNAME or SPANNAME.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.text.Table;
import com.obvira.commons.document.amm.element.core.text.Text;
import com.obvira.commons.document.parser.executor.sgml.core.AbstractNodeParserForDom4j;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;
import org.dom4j.Node;

public class TableParser extends AbstractNodeParserForDom4j<Table> {

    @Override
    public String nodeName() {
        return "TABLE";
    }

    @Override
    public Table get(Node node) {
        TextParser textParser = NodeParserContext.getParser(TextParser.class);

        Table table = new Table();
        // The header entries of all header rows form one flat list; its size is later passed for
        // every spanning cell.
        List<Node> headEntries = node.selectNodes("TGROUP/THEAD/ROW/ENTRY");
        for (Node headEntry : headEntries) {
            Element headEntryElement = (Element) headEntry;
            Node titleNode = headEntry.selectSingleNode("PARA");
            // The title is the first PARA's own text; an entry without a PARA passes a null title
            // on.
            String title = titleNode == null ? null : titleNode.getText();
            table.addTheadEntry(getAttributeIfNotNull(headEntryElement.attribute("COLNAME")), Description.en(trimIfNotNull(title)));
        }

        List<Node> rows = node.selectNodes("TGROUP/TBODY/ROW");
        for (Node row : rows) {
            Table.TbodyRow tbodyRow = table.newRow();
            List<Node> entries = row.selectNodes("ENTRY");
            for (Node entryNode : entries) {
                Element entryElement = (Element) entryNode;
                String colName = getAttributeIfNotNull(entryElement.attribute("COLNAME"));
                String spanName = getAttributeIfNotNull(entryElement.attribute("SPANNAME"));
                Text text = textParser.singleByParent(entryNode);
                // An entry with both attributes is added twice, once to its column and once as a
                // span; one with neither is dropped. With three header entries, a SPANNAME cell
                // calls addWholeColumn(3, text).
                if (StringUtils.isNotEmpty(colName)) {
                    tbodyRow.addColumn(colName, text);
                }
                if (StringUtils.isNotEmpty(spanName)) {
                    tbodyRow.addWholeColumn(headEntries.size(), text);
                }
            }
        }
        return table;
    }
}
