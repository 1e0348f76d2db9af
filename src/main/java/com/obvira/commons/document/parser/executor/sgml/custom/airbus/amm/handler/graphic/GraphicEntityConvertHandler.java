/*
 * Turns every AMM/GRAPHIC element into a Graphic with its sheets and adds it to the list. Deletion
 * is handled at two levels: a deleted graphic keeps only what handleTask set before throwing and
 * gets no title or sheets, while a deleted sheet keeps only its revision fields and the remaining
 * sheets still convert. Both cases are logged as warnings instead of aborting the document.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.graphic;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.graphic.Graphic;
import com.obvira.commons.document.amm.element.graphic.GraphicList;
import com.obvira.commons.document.amm.element.graphic.Sheet;
import com.obvira.commons.document.parser.exception.TerminalConvertException;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.core.BasicTaskHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraphicEntityConvertHandler extends BasicTaskHandler<GraphicList> {

  private static final Logger log = LoggerFactory.getLogger(GraphicEntityConvertHandler.class);

  @Override
  public void execute(Document document, GraphicList entity) {
    List<Node> nodes = document.selectNodes("AMM/GRAPHIC");
    for (Node node : nodes) {
      Graphic graphic = new Graphic();
      // convert swallows the deletion exception, so a deleted graphic is still added.
      this.convert(node, graphic);
      entity.add(graphic);
    }
  }

  private void convert(Node node, Graphic graphic) {
    try {
      super.handleTask(node, graphic);
      Node title = node.selectSingleNode("TITLE");
      if (title != null) {
        graphic.setTitle(Description.en(CommonNodeUtils.trimIfNotNull(title.getText())));
      }
      List<Node> sheetNodes = node.selectNodes("SHEET");
      for (Node sheetNode : sheetNodes) {
        Sheet sheet = new Sheet();
        // Catching per sheet limits a deletion to that sheet; the outer catch covers only the
        // graphic's own DELETED marker.
        try {
          super.handleRevision(sheetNode, sheet);
        } catch (TerminalConvertException exception) {
          log.warn("Sheet[{}]已删除", sheet.getKey());
          // The deleted sheet is still kept, with key, change and date but no title, effect or
          // numbers.
          graphic.getSheets().add(sheet);
          continue;
        }
        super.setBasicInfo(sheetNode, sheet);
        Node sheetTitleNode = sheetNode.selectSingleNode("TITLE");
        if (sheetTitleNode != null) {
          sheet.setTitle(Description.en(CommonNodeUtils.trimIfNotNull(sheetTitleNode.getText())));
        }
        // Sheet nodes are cast to Element to read GNBR, CFNBR, SHEETNBR and IMGAREA.
        Element sheetElement = (Element) sheetNode;
        sheet.setGraphicNumber(CommonNodeUtils.getAttributeIfNotNull(sheetElement.attribute("GNBR")));
        sheet.setCompanionFileNumber(CommonNodeUtils.getAttributeIfNotNull(sheetElement.attribute("CFNBR")));
        sheet.setSheetNumber(CommonNodeUtils.getAttributeIfNotNull(sheetElement.attribute("SHEETNBR")));
        sheet.setImageArea(CommonNodeUtils.getAttributeIfNotNull(sheetElement.attribute("IMGAREA")));
        graphic.getSheets().add(sheet);
      }
    } catch (TerminalConvertException exception) {
      log.warn("Graphic[{}]已删除", graphic.getTaskNumber());
    }
  }

}
