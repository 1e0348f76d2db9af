/*
 * One circuit breaker: action, type, checksum and fin.
 */
package com.obvira.commons.document.amm.element.core.cb;

import lombok.Getter;
import lombok.Setter;

/**
 * 断路器
 */
@Getter
@Setter
public class CircuitBreaker {

    private String action;

    private String type;

    private String chkSum;

    private String fin;

}
