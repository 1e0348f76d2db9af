/*
 * Tests the handler chain of AbstractEntityConverter using small anonymous handlers that either
 * append a string to a list entity or throw. converter builds a subclass whose chain is the
 * handlers given and whose terminalWhenException answer is fixed, so each test sets both the order
 * and the error policy.
 */
package com.obvira.commons.document.parser.handler;

import com.obvira.commons.document.parser.exception.TerminalConvertException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AbstractEntityConverterTest {

    /**
     * match returns the fixed flag, so a handler built with false is skipped while later handlers
     * still run.
     */
    static EntityConvertHandler<List<String>, String> adding(String value, boolean matches) {
        return new EntityConvertHandler<>() {
            @Override
            public boolean match(String source) {
                return matches;
            }

            @Override
            public void execute(String source, List<String> entity) {
                entity.add(value);
            }
        };
    }

    /**
     * Keeps the inherited match, which returns true, so it runs whenever the chain reaches it.
     */
    static EntityConvertHandler<List<String>, String> throwing(RuntimeException exception) {
        return new EntityConvertHandler<>() {
            @Override
            public void execute(String source, List<String> entity) {
                throw exception;
            }
        };
    }

    /**
     * List.of keeps the given order and throws on a null handler.
     */
    @SafeVarargs
    static AbstractEntityConverter<List<String>, String> converter(boolean terminalWhenException, EntityConvertHandler<List<String>, String>... handlers) {
        return new AbstractEntityConverter<>() {
            @Override
            protected List<EntityConvertHandler<List<String>, String>> buildHandlerChain() {
                return List.of(handlers);
            }

            @Override
            public boolean terminalWhenException() {
                return terminalWhenException;
            }
        };
    }

    @Test
    void onlyMatchingHandlersRunAndTerminalConvertExceptionEndsTheChain() {
        List<String> entity = new ArrayList<>();
        // Trace: a matches and adds a, b does not match, and the throwing handler raises
        // TerminalConvertException, which ends the chain without leaving convert, so c never runs
        // and the entity holds only a.
        converter(true, adding("a", true), adding("b", false), throwing(new TerminalConvertException("已删除")), adding("c", true))
                .convert("source", entity);
        assertEquals(List.of("a"), entity);
    }

    @Test
    void otherExceptionIsThrownOnOrLoggedAsTerminalWhenExceptionSays() {
        IllegalStateException failure = new IllegalStateException("节点不存在");
        // With terminalWhenException true, any other exception propagates out of convert.
        assertThrows(IllegalStateException.class,
                () -> converter(true, throwing(failure), adding("a", true)).convert("source", new ArrayList<>()));

        List<String> entity = new ArrayList<>();
        // With false, the same exception does not escape and the chain goes on, so a is still
        // added.
        converter(false, throwing(failure), adding("a", true)).convert("source", entity);
        assertEquals(List.of("a"), entity);
    }

}
