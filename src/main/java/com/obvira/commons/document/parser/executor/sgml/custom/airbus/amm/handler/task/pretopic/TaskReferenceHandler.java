/*
 * Turns the referenced-information table of a task's TFMATR section into TaskReference entries on
 * a Task. Each ROW of the TABLE found from the "Referenced" paragraph yields a reference from its
 * COL1 paragraph. Failing that, it uses the paragraph holding a GRPHCREF inside an entry spanning
 * WHOLE. Rows with neither are skipped, and a COL2 designation is added when present.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Reference;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskReference;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.AirBusTaskEntityConvertHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Node;

public class TaskReferenceHandler extends AirBusTaskEntityConvertHandler {
    String matchedReg = "TASK/TFMATR//L1ITEM/PARA[contains(text(),'Referenced')]";

    @Override
    public boolean match(Document document) {
        return CollectionUtils.isNotEmpty(super.selectNodeByXpath(document, matchedReg));
    }

    @Override
    public void execute(Document document, Task entity) {
        Node tableNode = super.getBrotherNodeByXpath(document, matchedReg, "TABLE");

        List<Node> nodes = super.selectNodeByXpath(tableNode, "TGROUP/TBODY/ROW");

        for (Node node : nodes) {
            Node refNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL1']/PARA");
            // Looks for a graphic reference in a cell that spans the whole row rather than sitting
            // in a numbered column.
            Node grpRefNode = super.selectSingleNodeByXpath(node, "ENTRY[@SPANNAME='WHOLE']/PARA/GRPHCREF");
            Node nameParaNode = super.selectSingleNodeByXpath(node, "ENTRY[@COLNAME='COL2']/PARA");

            TaskReference reference = new TaskReference();

            // COL1 wins. When a row has both a COL1 paragraph and a GRPHCREF, the graphic
            // reference is ignored.
            if (refNode != null) {
                Reference ref = CommonNodeUtils.getReferenceByParaNode(refNode);
                reference.setRef(ref);
            } else if (grpRefNode != null) {
                // The GRPHCREF's parent is its PARA, so the same paragraph-based helper serves
                // both branches.
                Reference ref = CommonNodeUtils.getReferenceByParaNode(grpRefNode.getParent());
                reference.setRef(ref);
            } else {
                continue;
            }


            // Without a COL2 paragraph the designation stays unset, but the reference is still
            // added.
            if (nameParaNode != null) {
                reference.setDesignation(Description.en(CommonNodeUtils.trimIfNotNull(nameParaNode.getText())));
            }

            super.setBasicInfo(node, reference);

            entity.getReferences().add(reference);

        }

    }
}
