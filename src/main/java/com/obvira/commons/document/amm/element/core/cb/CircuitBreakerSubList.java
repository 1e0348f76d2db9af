/*
 * Group of breaker rows sharing one effect; CircuitBreakerList holds these, each holding
 * CircuitBreakerData rows.
 */
package com.obvira.commons.document.amm.element.core.cb;

import com.obvira.commons.document.amm.element.core.effect.Effect;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 断路器子列表
 */
@Getter
@Setter
public class CircuitBreakerSubList {

    private Effect effect;

    private List<CircuitBreakerData> cbDataList = new ArrayList<>();

}
