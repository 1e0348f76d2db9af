/*
 * Base for Airbus AMM handlers that turn a dom4j Document into an entity of type T. It offers thin
 * XPath wrappers over dom4j selection, plus setBasicInfo, which copies effect and tips from a node
 * onto any BasicDefinition.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.core;

import com.obvira.commons.document.amm.element.core.BasicDefinition;
import com.obvira.commons.document.amm.element.core.effect.Effect;
import com.obvira.commons.document.amm.element.core.tip.Tips;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;
import com.obvira.commons.document.parser.handler.EntityConvertHandler;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;

public abstract class AirBusBasicHandler<T> extends EntityConvertHandler<T, Document> {
  public Node getBrotherNodeByXpath(Document document, String xpath, String targetElementName) {
    // The first match of xpath must exist, otherwise getParent is called on null and throws
    // NullPointerException; the target name is then resolved relative to that parent, so it finds
    // a sibling.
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

  public void setBasicInfo(Node node, BasicDefinition definition) {
    // Effect is only assigned when found, so an existing value survives; tips are assigned even
    // when null.
    Effect effect = CommonNodeUtils.getEffect(node);
    if (effect != null) {
      definition.setEffect(effect);
    }
    Tips tips = CommonNodeUtils.getTips(node);
    definition.setTips(tips);
  }
}
