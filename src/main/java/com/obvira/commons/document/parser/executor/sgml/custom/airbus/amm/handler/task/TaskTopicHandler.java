/*
 * Builds the task body: each TASK/TOPIC becomes a Topic holding its SUBTASK children, each subtask
 * gets task attributes and revision data through handleTask, and its nested LISTn/LnITEM structure
 * becomes a tree of TaskStep objects via handleStep.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Topic;
import com.obvira.commons.document.amm.element.core.cb.CircuitBreakerList;
import com.obvira.commons.document.amm.element.core.text.Text;
import com.obvira.commons.document.amm.element.task.SubTask;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskStep;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.core.BasicTaskHandler;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Node;

/**
 * topic-步骤处理
 *
 */
public class TaskTopicHandler extends BasicTaskHandler<Task> {

  @Override
  public void execute(Document document, Task entity) {
    List<Node> topicNodeList = super.selectNodeByXpath(document, "TASK/TOPIC");
    for (Node topicNode : topicNodeList) {
      // Each TOPIC needs a TITLE child, otherwise getText is called on null.
      String title = CommonNodeUtils.trimIfNotNull(topicNode.selectSingleNode("TITLE").getText());
      Topic topic = new Topic(Description.en(title));
      List<Node> subTaskNodes = topicNode.selectNodes("SUBTASK");
      for (Node subTaskNode : subTaskNodes) {
        topic.getSubTasks().add(this.handleSubTask(subTaskNode));
      }
      entity.getTopics().add(topic);
    }
  }

  protected SubTask handleSubTask(Node subTaskNode) {
    SubTask subTask = new SubTask();
    // A subtask with a DELETED child throws TerminalConvertException here; it is not caught in
    // this class, so it leaves execute and the remaining topics are not read.
    super.handleTask(subTaskNode, subTask);
    List<TaskStep> steps = this.handleStep(1, subTaskNode);
    subTask.setSteps(steps);
    return subTask;
  }

  /**
   * Recursive: level 1 selects LIST1/L1ITEM under the parent, each item then selects LIST2/L2ITEM
   * under itself, and so on until an item has no deeper list, which yields an empty list rather
   * than null.
   */
  protected List<TaskStep> handleStep(int level, Node parentNode) {
    List<TaskStep> steps = new ArrayList<>();
    // 获取子元素
    String xpath = String.format("LIST%s/L%sITEM", level, level);
    // 获取子操作
    List<Node> itemNodes = parentNode.selectNodes(xpath);
    if (CollectionUtils.isNotEmpty(itemNodes)) {
      for (Node itemNode : itemNodes) {
        // 获取stepItem
        TaskStep step = this.handleCurrentStep(itemNode);
        step.setStepLevel(level);
        // recursive get
        List<TaskStep> subSteps = this.handleStep(level + 1, itemNode);
        step.setSubSteps(subSteps);
        steps.add(step);
      }
    }
    return steps;
  }

  private TaskStep handleCurrentStep(Node itemNode) {
    TaskStep step = new TaskStep();
    super.setBasicInfo(itemNode, step);
    List<Text> texts = CommonNodeUtils.getTextByParent(itemNode);
    // Circuit breakers are only set when found, while blocks are always set to whatever
    // getTextByParent returns.
    CircuitBreakerList cbList = CommonNodeUtils.getCbListByParent(itemNode);
    if (cbList != null) {
      step.setCbList(cbList);
    }
    step.setBlocks(texts);
    return step;
  }

}
