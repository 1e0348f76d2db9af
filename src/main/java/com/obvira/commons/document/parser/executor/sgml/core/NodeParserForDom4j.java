/*
 * Contract for turning dom4j nodes into T: get parses one node, listByParent parses every match
 * under a parent, and singleByParent returns the first result or null.
 */
package com.obvira.commons.document.parser.executor.sgml.core;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Node;

public interface NodeParserForDom4j<T> {

    T get(Node node);

    List<T> listByParent(Node parentNode);

    default T singleByParent(Node parentNode) {
        List<T> values = listByParent(parentNode);
        if (CollectionUtils.isNotEmpty(values)) {
            return values.get(0);
        }
        return null;
    }

}
