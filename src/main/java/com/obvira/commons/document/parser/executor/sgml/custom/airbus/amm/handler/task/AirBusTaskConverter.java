/*
 * Assembles the ordered handler chain that fills one Task from an Airbus task document.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task;

import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic.TaskConsumableHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic.TaskExpendablePartHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic.TaskReferenceHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic.TaskToolEquipmentHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task.pretopic.TaskZoneAndAccessPanelHandler;
import com.obvira.commons.document.parser.handler.AbstractEntityConverter;
import com.obvira.commons.document.parser.handler.EntityConvertHandler;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;

/**
 * airbus任务转换
 */
public class AirBusTaskConverter extends AbstractEntityConverter<Task, Document> {

  @Override
  protected List<EntityConvertHandler<Task, Document>> buildHandlerChain() {
    // Order of the list: TaskHandler first sets numbering, effect, tips, revision and title from
    // the TASK element; TaskPreTopicHandler then collects the PRETOPIC sections under TFMATR; the
    // five handlers from the pretopic package follow; TaskTopicHandler comes last for the TOPIC
    // body. TaskPreTopicHandler extends TaskTopicHandler but overrides execute, so both are
    // needed.
    List<EntityConvertHandler<Task, Document>> handlers = new ArrayList<>();
    handlers.add(new TaskHandler());
    handlers.add(new TaskPreTopicHandler());
    handlers.add(new TaskToolEquipmentHandler());
    handlers.add(new TaskConsumableHandler());
    handlers.add(new TaskZoneAndAccessPanelHandler());
    handlers.add(new TaskExpendablePartHandler());
    handlers.add(new TaskReferenceHandler());

    // 正文部分
    handlers.add(new TaskTopicHandler());

    return handlers;
  }
}
