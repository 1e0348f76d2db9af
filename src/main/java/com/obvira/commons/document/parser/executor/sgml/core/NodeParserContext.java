/*
 * Holds static state that the node parsers share: mutable sets named for missing items, fixed sets
 * of tag names to ignore, and a cache of parser instances keyed by class name.
 */
package com.obvira.commons.document.parser.executor.sgml.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NodeParserContext {

    public static Set<String> NOT_FOUND_PARA_PARTS = new HashSet<>();

    public static Set<String> NOT_FOUND_TEXTS = new HashSet<>();

    public static final Set<String> IGNORE_TEXT_NODES = Stream.of(
            "TITLE",
            "LIST1",
            "LIST2",
            "LIST3",
            "LIST4",
            "LIST5",
            "LIST6",
            "LIST7",
            "CBLST",
            "WARNING",
            "CAUTION",
            "REVST",
            "REVEND"
    ).collect(Collectors.toSet());

    public static final Set<String> IGNORE_PARA_PART_NODES = Stream.of(
            "REVST",
            "REVEND"
    ).collect(Collectors.toSet());

    private static Map<String, NodeParserForDom4j> PARSER_MAP = new HashMap<>();

    /**
     * Creates each parser class once through its no-argument constructor and returns that same
     * instance on every later call, so any field a parser holds is shared by all callers. Any
     * failure while creating a parser is rethrown as a RuntimeException.
     */
    public static <T extends NodeParserForDom4j> T getParser(Class<T> parserClazz)  {
        try {
            String name = parserClazz.getName();
            if (!PARSER_MAP.containsKey(name)) {
                PARSER_MAP.put(name, parserClazz.newInstance());
            }
            return (T) PARSER_MAP.get(name);
        } catch (Exception e) {
            throw new RuntimeException("节点解析器不存在", e);
        }
    }

}
