/*
 * Turns the expendable parts table of a task's TFMATR section into TaskExpendablePart entries on a
 * Task. execute finds the TABLE from the matched "Expendable" paragraph and reads three cells from
 * each ROW: COL1 is the figure item, COL2 the name and COL3 the paragraph that CommonNodeUtils
 * turns into an ExpendablePart. The figure item is kept on the task-level wrapper, while the name
 * goes onto the part itself.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.ExpendablePart;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskExpendablePart;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.AirBusTaskEntityConvertHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Node;

public class TaskExpendablePartHandler extends AirBusTaskEntityConvertHandler {
    /**
     * Only the first text node of the paragraph is tested for "Expendable".
     */
    String matchedReg = "TASK/TFMATR//L1ITEM/PARA[contains(text(), 'Expendable')]";

    @Override
    public boolean match(Document document) {
        return CollectionUtils.isNotEmpty(super.selectNodeByXpath(document, matchedReg));
    }

    @Override
    public void execute(Document document, Task entity) {
        Node tableNode = super.getBrotherNodeByXpath(document, matchedReg, "TABLE");
        List<Node> nodes = super.selectNodeByXpath(tableNode, "TGROUP/TBODY/ROW");
        for (Node node : nodes) {
            Node figItemParaNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL1']/PARA");
            Node nameParaNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL2']/PARA");
            Node expParaNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL3']/PARA");

            // A row is used only when all three cells have a paragraph. Spanning or partial rows
            // are dropped.
            if (figItemParaNode == null || nameParaNode == null || expParaNode == null) {
                continue;
            }

            ExpendablePart exp = CommonNodeUtils.getExpendablePartByParaNode(expParaNode);

            // Whatever the COL3 helper produced, the name is then set from the trimmed COL2 text.
            exp.setName(Description.en(CommonNodeUtils.trimIfNotNull(nameParaNode.getText())));

            TaskExpendablePart taskExp = new TaskExpendablePart();

            // Basic info is taken from the ROW and set before the figure item and part are filled
            // in.
            super.setBasicInfo(node, taskExp);

            taskExp.setFigItem(CommonNodeUtils.trimIfNotNull(figItemParaNode.getText()));
            taskExp.setExpendablePart(exp);

            entity.getExpendableParts().add(taskExp);
        }
    }
}
