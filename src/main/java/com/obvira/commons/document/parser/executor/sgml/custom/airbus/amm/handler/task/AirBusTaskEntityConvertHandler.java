/*
 * Task-specific variant of AirBusBasicHandler with T fixed to Task. Its methods redeclare the
 * inherited helpers with the same bodies, so the XPath wrappers and setBasicInfo behave exactly as
 * in the base class for its subclasses.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.effect.Effect;
import com.obvira.commons.document.amm.element.core.tip.Tips;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.core.AirBusBasicHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;

public abstract class AirBusTaskEntityConvertHandler extends AirBusBasicHandler<Task> {
  public Node getBrotherNodeByXpath(Document document, String xpath, String targetElementName) {
    // The xpath must match, or getParent is called on null and throws NullPointerException.
    Node node = document.selectSingleNode(xpath);
    return node.getParent().selectSingleNode(targetElementName);
  }


  public List<Node> selectNodeByXpath(Document document, String xpath) {
    return document.selectNodes(xpath);
  }


  public List<Node> selectNodeByXpath(Node node, String xpath) {
    return node.selectNodes(xpath);
  }


  public Node selectSingleNodeByXpath(Node node, String xpath) {
    return node.selectSingleNode(xpath);
  }

  @Override
  public void setBasicInfo(Node node, BasicDefinition definition) {
    // Existing effect is left in place when none is found, whereas tips are overwritten even with
    // null.
    Effect effect = CommonNodeUtils.getEffect(node);
    if (effect != null) {
      definition.setEffect(effect);
    }
    Tips tips = CommonNodeUtils.getTips(node);
    definition.setTips(tips);
  }
}
