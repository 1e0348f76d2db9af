/*
 * Turns the zones and access panels table of a task's TFMATR section into TaskZone and TaskPanel
 * entries on one Task. For each ROW of the TABLE found from the "Zones" paragraph, the COL1
 * paragraph is first tried as a zone. Only if that gives null is it read as a list of panels. So
 * one table feeds both the task's zones list and its panels list. Zones take their name from COL2;
 * panels are added as the helper returns them.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Panel;
import com.obvira.commons.document.amm.element.core.Zone;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskPanel;
import com.obvira.commons.document.amm.element.task.TaskZone;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.AirBusTaskEntityConvertHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Node;

public class TaskZoneAndAccessPanelHandler extends AirBusTaskEntityConvertHandler {
    /**
     * The test is case-sensitive and applies only to the paragraph's first text node.
     */
    String matchedReg = "TASK/TFMATR//L1ITEM/PARA[contains(text(),'Zones')]";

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

            // Rows with no COL1 paragraph yield neither a zone nor a panel.
            if (nbrParaNode == null) {
                continue;
            }

            Zone zone = CommonNodeUtils.getZoneByParaNode(nbrParaNode);

            // A non-null zone ends the row's handling. Panels are never looked for in a row that
            // gave a zone.
            if (zone != null) {
                zone.setName(Description.en(CommonNodeUtils.trimIfNotNull(nameParaNode.getText())));
                TaskZone taskZone = new TaskZone().setZone(zone);
                super.setBasicInfo(node, taskZone);
                entity.getZones().add(taskZone);
            } else {
                List<Panel> panels = CommonNodeUtils.getPanelsByParaNode(nbrParaNode);
                // A null or empty list adds nothing. Otherwise one row can add several TaskPanel
                // entries, each given basic info from the same ROW node.
                if (CollectionUtils.isNotEmpty(panels)) {
                    for (Panel panel : panels) {
                        TaskPanel taskPanel = new TaskPanel().setPanel(panel);
                        super.setBasicInfo(node, taskPanel);
                        entity.getPanels().add(taskPanel);
                    }
                }

            }
        }
    }
}
