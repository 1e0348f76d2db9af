/*
 * Turns the consumables table of a task's TFMATR section into TaskConsumable entries on a Task.
 * match reports whether any L1ITEM paragraph mentions "Consumable". execute then takes the TABLE
 * node that getBrotherNodeByXpath returns for that paragraph and walks its TGROUP/TBODY/ROW rows,
 * reading COL1 as the number cell and COL2 as the name cell. getConsumableByParaNode builds each
 * Consumable from these two cells. Each result is wrapped and appended to the task's consumables
 * list, so rows keep their table order.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic;

import com.obvira.commons.document.amm.element.core.Consumable;
import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskConsumable;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.AirBusTaskEntityConvertHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class TaskConsumableHandler extends AirBusTaskEntityConvertHandler {
    /**
     * match and execute share this XPath. Under XPath 1.0, contains(text(),...) tests only the
     * paragraph's first text node, and the test is case-sensitive.
     */
    String matchedReg = "TASK/TFMATR//L1ITEM/PARA[contains(text(),'Consumable')]";

    @Override
    public boolean match(Document document) {
        return CollectionUtils.isNotEmpty(super.selectNodeByXpath(document, matchedReg));
    }

    @Override
    public void execute(Document document, Task entity) {
        Node tableNode = super.getBrotherNodeByXpath(document, matchedReg, "TABLE");

        List<Node> nodes = super.selectNodeByXpath(tableNode, "TGROUP/TBODY/ROW");

        for (Node node : nodes) {
            Node nbrParaNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL1']/PARA");
            Node nameParaNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL2']/PARA");

            // A row with no COL1 paragraph adds no entry. A missing COL2 paragraph does not skip
            // the row here.
            if (nbrParaNode == null) {
                continue;
            }

            Consumable consumable = getConsumableByParaNode(nbrParaNode, nameParaNode);

            TaskConsumable taskConsumable = new TaskConsumable().setConsumable(consumable);

            // Basic info is read from the whole ROW node, not from either paragraph.
            super.setBasicInfo(node, taskConsumable);

            entity.getConsumables().add(taskConsumable);

        }

    }

    public Consumable getConsumableByParaNode(Node nbrParaNode, Node nameParaNode) {
        Consumable consumable = new Consumable();

        // The CON element picks the form. With CON, the type comes from its CONTYPE attribute, the
        // number from CON/CONNBR, and the name from the whole COL2 text. Without CON, the COL1
        // text is the number, the type stays unset, and the name is read from the NCON child of
        // the COL2 paragraph.
        Element conElement = (Element) nbrParaNode.selectSingleNode("CON");
        if (conElement != null) {
            Element conNbrElement = (Element) nbrParaNode.selectSingleNode("CON/CONNBR");
            consumable.setType(CommonNodeUtils.getAttributeIfNotNull(conElement.attribute("CONTYPE")));
            consumable.setNumber(CommonNodeUtils.trimIfNotNull(conNbrElement.getText()));
            consumable.setName(Description.en(CommonNodeUtils.trimIfNotNull(nameParaNode.getText())));
        } else {
            consumable.setNumber(CommonNodeUtils.trimIfNotNull(nbrParaNode.getText()));
            consumable.setName(Description.en(CommonNodeUtils.trimIfNotNull(nameParaNode.selectSingleNode("NCON").getText())));
        }


        return consumable;
    }
}
