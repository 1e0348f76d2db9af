/*
 * Collects each TASK/TFMATR/PRETOPIC section into a PreTopic on the task, reusing the step
 * recursion inherited from TaskTopicHandler but replacing its execute, so TOPIC elements are not
 * read here.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.task;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.PreTopic;
import com.obvira.commons.document.amm.element.core.text.Text;
import com.obvira.commons.document.amm.element.task.Task;
import com.obvira.commons.document.amm.element.task.TaskStep;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.util.CommonNodeUtils;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;

/**
 * pre topic 处理 预备条件处理
 *
 */
public class TaskPreTopicHandler extends TaskTopicHandler {

  @Override
  public void execute(Document document, Task entity) {
    List<Node> preTopicNodeList = super.selectNodeByXpath(document, "TASK/TFMATR/PRETOPIC");
    // 获取到了步骤的文件头，文件头为 PRETOPIC
    for (Node preTopicNode : preTopicNodeList) {
      PreTopic preTopic = new PreTopic();
      // 获取title
      String title = CommonNodeUtils.trimIfNotNull(preTopicNode.selectSingleNode("TITLE").getText());
      // Starting at level 1 reads LIST1/L1ITEM directly under the pretopic; every PRETOPIC must
      // have a TITLE or the preceding lookup throws NullPointerException.
      List<TaskStep> steps = handleStep(1, preTopicNode);
      List<Text> blocks = CommonNodeUtils.getTextByParent(preTopicNode);
      preTopic.setBlocks(blocks);
      preTopic.setTitle(Description.en(title));
      preTopic.setSteps(steps);
      // No handleTask call, so pretopics get no task attributes or revision data.
      entity.getPreTopics().add(preTopic);
    }
  }
}
