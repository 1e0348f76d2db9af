/*
 * One breaker row within a sub list: its effect, the panel it sits on, the breaker, a designation
 * and location text.
 */
package com.obvira.commons.document.amm.element.core.cb;

import com.obvira.commons.document.amm.element.core.Description;
import com.obvira.commons.document.amm.element.core.Panel;
import com.obvira.commons.document.amm.element.core.effect.Effect;

import lombok.Getter;
import lombok.Setter;

/**
 * 断路器数据
 */
@Getter
@Setter
public class CircuitBreakerData {

    private Effect effect;

    private Panel panel;

    private CircuitBreaker cb;

    private Description designation;

    private String cbLocation;

}
