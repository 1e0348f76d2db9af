/*
 * Fills a Task's attributes, revision data and title from the document's first TASK element.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.core.BasicTaskHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import org.dom4j.Document;
import org.dom4j.Node;

/**
 * 任务处理
 */
public class TaskHandler extends BasicTaskHandler<Task> {
  /**
   * 执行任务
   */
  @Override
  public void execute(Document document, Task entity) {
    // A document without TASK throws IndexOutOfBoundsException here, and a TASK lacking TITLE
    // throws NullPointerException on the title lookup.
    Node taskNode = super.selectNodeByXpath(document, "TASK").get(0);
    // Throws TerminalConvertException for a deleted task, so no title is set then.
    super.handleTask(taskNode, entity);
    // 标题部分
    String title = super.selectSingleNodeByXpath(taskNode, "TITLE").getText();
    entity.setTitle(Description.en(CommonNodeUtils.trimIfNotNull(title)));
  }
}
