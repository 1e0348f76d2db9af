/*
 * Base class for dom4j parsers that find nodes under a parent by the path from nodeName and turn
 * each node into a T with get.
 */
package com.obvira.commons.document.parser.executor.sgml.core;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Node;

public abstract class AbstractNodeParserForDom4j<T> implements NodeParserForDom4j<T> {

    public abstract String nodeName();

    @Override
    public List<T> listByParent(Node parentNode) {

        // nodeName is evaluated as a dom4j XPath relative to the parent, so a plain name selects
        // the direct children that have that name.
        List<Node> nodeList = getNodeList(parentNode);

        if (CollectionUtils.isEmpty(nodeList)) {
            return Collections.emptyList();
        }
        return nodeList.stream().map(node -> get(node)).collect(Collectors.toList());
    }

    @Override
    public T singleByParent(Node parentNode) {
        List<T> values = listByParent(parentNode);
        if (CollectionUtils.isNotEmpty(values)) {
            return values.get(0);
        }
        return null;
    }

    protected List<Node> getNodeList(Node parentNode) {
        return parentNode.selectNodes(nodeName());
    }

    protected Node getSingleNode(Node parentNode) {
        return parentNode.selectSingleNode(nodeName());
    }

    protected String getAttributeIfNotNull(Attribute attribute) {
        if (attribute != null) {
            return trimIfNotNull(attribute.getValue());
        }
        return null;
    }

    protected String trimIfNotNull(String text) {
        // Null and empty strings are returned unchanged and other strings are trimmed, so "  "
        // becomes "".
        return StringUtils.isNotEmpty(text) ? text.trim(): text;
    }

}
