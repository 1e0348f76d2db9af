/*
 * Reads the tools table of an Airbus maintenance task and stores the result on the task as a list
 * of TaskToolEquipment. The handler locates the paragraph mentioning "Tools" in the task's TFMATR
 * list, takes the TABLE next to it, and loads its body rows into a queue. Each tool row is parsed
 * for reference, quantity, designation and torque. Full-width rows that follow it are consumed as
 * EIN entries. A following "OR" row marks the next tool as a replacement for the previous one.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Ein;
import com.obvira.commons.document.amm.element.core.ToolEquipment;
import com.obvira.commons.document.amm.element.core.Torque;
import com.obvira.commons.document.amm.element.core.TorqueValue;
import com.obvira.commons.document.amm.element.core.text.Paragraph;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskToolEquipment;
import com.obvira.commons.document.amm.element.task.inner.TaskToolEin;
import com.obvira.commons.document.parser.executor.sgml.core.NodeParserContext;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.AirBusTaskEntityConvertHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.parser.ParagraphParser;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class TaskToolEquipmentHandler extends AirBusTaskEntityConvertHandler {
    /**
     * XPath used both by match and by execute to find the anchor paragraph, so the two must agree.
     */
    String matchedReg = "TASK/TFMATR//L1ITEM/PARA[contains(text(),'Tools')]";

    @Override
    public boolean match(Document document) {
        return CollectionUtils.isNotEmpty(super.selectNodeByXpath(document, matchedReg));
    }

    @Override
    public void execute(Document document, Task entity) {
        // The table is found as a sibling named TABLE of the matched paragraph, not inside it.
        Node tableNode = super.getBrotherNodeByXpath(document, matchedReg, "TABLE");
        List<Node> rows = super.selectNodeByXpath(tableNode, "TGROUP/TBODY/ROW");

        // A queue lets both parseTool overloads consume rows on demand, so EIN and OR rows are
        // taken out before the outer loop reaches them.
        Queue<Node> queue = new LinkedList<>(rows);
        entity.setToolEquipments(parseTool(queue));

    }

    /**
     * For rows A (tool), B (WHOLE-span EIN), C ("OR"), D (tool), E (tool): A gets B as an EIN, C
     * is dropped, D becomes A's replacement, and E starts a new tool, giving two tools.
     */
    private List<TaskToolEquipment> parseTool(Queue<Node> rowQueue) {
        List<TaskToolEquipment> tools = new ArrayList<>();

        while (!rowQueue.isEmpty()) {
            TaskToolEquipment taskToolEquipment = parseTool(rowQueue.poll(), rowQueue);

            // an "OR" row means the following row is a replacement for the current tool
            while (!rowQueue.isEmpty()) {
                Node nextNode = rowQueue.peek();
                // An OR row is one whose PARA text is exactly "OR" after whitespace normalisation;
                // any other row ends the replacement chain.
                if (CollectionUtils.isEmpty(super.selectNodeByXpath(nextNode, "ENTRY/PARA[normalize-space(text())='OR']"))) {
                    break;
                }
                rowQueue.remove();

                // Replacements are parsed with the same logic, so they can carry their own EIN
                // rows and chain further OR rows through this loop.
                TaskToolEquipment replacement = parseTool(rowQueue.poll(), rowQueue);
                taskToolEquipment.getReplacements().add(replacement);
            }
            tools.add(taskToolEquipment);
        }
        return tools;
    }

    /**
     * Builds one tool from its row, then greedily takes every following row whose entry spans
     * WHOLE as an EIN of this tool.
     */
    private TaskToolEquipment parseTool(Node row, Queue<Node> rowQueue) {
        TaskToolEquipment toolEquipment = new TaskToolEquipment();
        handleRef(toolEquipment, row);
        handleQty(toolEquipment, row);
        handleDesignation(toolEquipment, row);
        super.setBasicInfo(row, toolEquipment);

        // following full-width rows hold the EIN entries of this tool
        while (!rowQueue.isEmpty()) {
            Node nextNode = rowQueue.peek();
            Node wholeParaNode = super.selectSingleNodeByXpath(nextNode, "ENTRY[@SPANNAME='WHOLE']/PARA");
            if (wholeParaNode == null) {
                break;
            }
            toolEquipment.getEinList().add(handleEin(wholeParaNode));
            // The row is only removed after it has been accepted, so the first non-WHOLE row stays
            // in the queue for the caller.
            rowQueue.remove();
        }
        return toolEquipment;
    }


    /**
     * The EIN code and its TYPE attribute are set only when an EIN child exists, but the
     * description is always taken from the whole paragraph.
     */
    private TaskToolEin handleEin(Node paraNode) {
        TaskToolEin ein = new TaskToolEin();
        Node einNode = super.selectSingleNodeByXpath(paraNode, "EIN");
        if (einNode != null) {
            ein.setEin(new Ein(
                    CommonNodeUtils.getAttributeIfNotNull(einNode, "TYPE")
                    , CommonNodeUtils.trimIfNotNull(einNode.getText())
            ));
        }
        Paragraph paragraph = NodeParserContext.getParser(ParagraphParser.class).get(paraNode);
        ein.setDescription(paragraph.getDescription());

        return ein;
    }

    private void handleRef(TaskToolEquipment toolEquipment, Node row) {
        // Only the first PARA of column 1 is used.
        List<Node> ref = row.selectNodes("ENTRY[@COLNAME='COL1']/PARA");
        if (CollectionUtils.isNotEmpty(ref)) {
            Element element = (Element) ref.get(0);
            toolEquipment.setReference(CommonNodeUtils.trimIfNotNull(element.getText()));
            // If the paragraph has no direct text, the reference comes from its TOOLNBR child and
            // the tool is marked special. Otherwise it is treated as standard.
            if (StringUtils.isEmpty(toolEquipment.getReference())) {
                toolEquipment.setReference(CommonNodeUtils.trimIfNotNull(element.selectSingleNode("TOOLNBR").getText()));
                toolEquipment.setTool(ToolEquipment.special(toolEquipment.getReference()));
            } else {
                toolEquipment.setTool(ToolEquipment.standard());
            }
        }
    }

    public void handleQty(TaskToolEquipment toolEquipment, Node row) {
        // Quantity is kept as trimmed text from the first column-2 paragraph, without parsing it
        // as a number.
        List<Node> qty = row.selectNodes("ENTRY[@COLNAME='COL2']/PARA");
        if (CollectionUtils.isNotEmpty(qty)) {
            toolEquipment.setQty(CommonNodeUtils.trimIfNotNull(qty.get(0).getText()));
        }
    }

    public void handleDesignation(TaskToolEquipment toolEquipment, Node row) {
        List<Node> designation = row.selectNodes("ENTRY[@COLNAME='COL3']/PARA");
        if (CollectionUtils.isNotEmpty(designation)) {
            Element element = (Element) designation.get(0);
            String name = CommonNodeUtils.trimIfNotNull(element.getText());
            // Plain text takes priority. STDNAME is read only when it is empty, and the
            // designation may remain empty if neither yields a value.
            if (StringUtils.isEmpty(name)) {
                Node stdNameNode = element.selectSingleNode("STDNAME");
                if (stdNameNode != null) {
                    name = CommonNodeUtils.trimIfNotNull(stdNameNode.getText());
                }
            }
            toolEquipment.setDesignation(Description.en(name));

            // Each TORVALUE child adds one min/max/unit entry to a single Torque. No Torque is set
            // when there are none.
            List<Node> torValues = element.selectNodes("TOR/TORVALUE");
            if (CollectionUtils.isNotEmpty(torValues)) {
                Torque torque = new Torque();
                for (Node torValue : torValues) {
                    String max = CommonNodeUtils.getAttributeIfNotNull(torValue, "MAX");
                    String min = CommonNodeUtils.getAttributeIfNotNull(torValue, "MIN");
                    String unit = CommonNodeUtils.getAttributeIfNotNull(torValue, "UNIT");
                    torque.addValue(new TorqueValue(min, max, unit));
                }
                toolEquipment.setTorque(torque);
            }
        }
    }
}
