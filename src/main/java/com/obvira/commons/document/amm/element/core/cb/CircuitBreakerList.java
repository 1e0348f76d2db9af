/*
 * Breaker table for a step: list-wide action and checksum, with rows grouped into sub lists.
 */
package com.obvira.commons.document.amm.element.core.cb;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 断路器列表
 */
@Getter
@Setter
public class CircuitBreakerList {

    private String action;

    private String chkSum;

    private List<CircuitBreakerSubList> subLists = new ArrayList<>();

}
