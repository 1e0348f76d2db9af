/*
 * Builder-made metadata for an executor: name, description, group and whether it supports async.
 */
package com.obvira.commons.document.parser.executor.core;

import lombok.Builder;
import lombok.Getter;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.core
 * @Description: 执行器描述
 */
@Getter
@Builder
public class ExecutorDescription {

    private String name;

    private String description;

    private String group;

    private boolean supportAsync;

}
