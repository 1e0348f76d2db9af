/*
 * Builds the converter for a graphic list: its handler chain holds a single
 * GraphicEntityConvertHandler, and it returns false from terminalWhenException.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.graphic;

import com.obvira.commons.document.amm.element.graphic.GraphicList;
import com.obvira.commons.document.parser.handler.AbstractEntityConverter;
import com.obvira.commons.document.parser.handler.EntityConvertHandler;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;

public class AirBusGraphicConverter extends AbstractEntityConverter<GraphicList, Document> {
  @Override
  public boolean terminalWhenException() {
    return false;
  }

  @Override
  protected List<EntityConvertHandler<GraphicList, Document>> buildHandlerChain() {
    List<EntityConvertHandler<GraphicList, Document>> handlers = new ArrayList<>();
    // Only one handler, so every GRAPHIC element is handled in one pass.
    handlers.add(new GraphicEntityConvertHandler());
    return handlers;
  }
}
