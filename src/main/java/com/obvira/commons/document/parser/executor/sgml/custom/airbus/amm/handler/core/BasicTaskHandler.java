/*
 * Fills task-style entities from an element's attributes and revision markers. handleTask copies
 * the numbering attributes, then effect and tips, then calls handleRevision last, because
 * handleRevision throws TerminalConvertException when the node has a DELETED child. Callers that
 * catch it still hold a populated entity, including its key.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.core;

import com.obvira.commons.document.amm.element.core.BaseTask;
import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.RevisionAttrs;
import com.obvira.commons.document.parser.exception.TerminalConvertException;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Node;

public abstract class BasicTaskHandler<T> extends AirBusBasicHandler<T> {

  /**
   * Reads KEY, CHG and REVDATE, collects each CHGDESC child's trimmed text as an English
   * description, and only then checks for deletion; the node must be an Element or the cast fails.
   */
  public void handleRevision(Node taskNode, RevisionAttrs revisionAttrs) {
    Element taskElement = (Element) taskNode;
    Attribute key = taskElement.attribute("KEY");
    Attribute chg = taskElement.attribute("CHG");
    Attribute revdate = taskElement.attribute("REVDATE");

    List<Node> changeNodeList = super.selectNodeByXpath(taskNode, "CHGDESC");
    revisionAttrs.setRevDate(CommonNodeUtils.getAttributeIfNotNull(revdate));
    revisionAttrs.setKey(CommonNodeUtils.getAttributeIfNotNull(key));
    revisionAttrs.setChg(CommonNodeUtils.getAttributeIfNotNull(chg));
    if (CollectionUtils.isNotEmpty(changeNodeList)) {
      for (Node changeNode : changeNodeList) {
        revisionAttrs.getChangeList().add(Description.en(CommonNodeUtils.trimIfNotNull(changeNode.getText())));
      }
    }

    // Deletion is checked after every revision field is set, so handlers catching the exception
    // can still log the key; the message says the task was deleted.
    if (CollectionUtils.isNotEmpty(super.selectNodeByXpath(taskNode, "DELETED"))) {
      revisionAttrs.setDeleted(true);
      throw new TerminalConvertException(String.format("Task[%s]已删除", revisionAttrs.getKey()));
    }
  }

  public void handleTask(Node taskNode, BaseTask task) {
    Element taskElement = (Element) taskNode;
    Attribute chapnbr = taskElement.attribute("CHAPNBR");
    Attribute confltr = taskElement.attribute("CONFLTR");
    Attribute confnbr = taskElement.attribute("CONFNBR");
    Attribute func = taskElement.attribute("FUNC");
    Attribute pgblknbr = taskElement.attribute("PGBLKNBR");
    Attribute sectnbr = taskElement.attribute("SECTNBR");
    Attribute seq = taskElement.attribute("SEQ");
    Attribute subjnbr = taskElement.attribute("SUBJNBR");
    Attribute varnbr = taskElement.attribute("VARNBR");
    Attribute chappref = taskElement.attribute("CHAPPREF");

    // dom4j returns null for an absent attribute, so getAttributeIfNotNull receives null for any
    // of these ten that the element lacks.
    task.setChapterNumber(CommonNodeUtils.getAttributeIfNotNull(chapnbr));
    task.setConfigLetter(CommonNodeUtils.getAttributeIfNotNull(confltr));
    task.setConfigNumber(CommonNodeUtils.getAttributeIfNotNull(confnbr));
    task.setFunctionNumber(CommonNodeUtils.getAttributeIfNotNull(func));
    task.setPageBlockNumber(CommonNodeUtils.getAttributeIfNotNull(pgblknbr));
    task.setSectionNumber(CommonNodeUtils.getAttributeIfNotNull(sectnbr));
    task.setSeqNumber(CommonNodeUtils.getAttributeIfNotNull(seq));
    task.setSubjectNumber(CommonNodeUtils.getAttributeIfNotNull(subjnbr));
    task.setVarNumber(CommonNodeUtils.getAttributeIfNotNull(varnbr));
    task.setChapterPrefix(CommonNodeUtils.getAttributeIfNotNull(chappref));
    // Effect and tips come before the revision step so a deleted task still carries them when the
    // exception propagates.
    super.setBasicInfo(taskNode, task);
    this.handleRevision(taskNode, task);
  }
}
