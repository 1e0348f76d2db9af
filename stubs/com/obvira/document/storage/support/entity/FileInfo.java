package com.obvira.document.storage.support.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 替身 (stub): 代替文档存储系统中的文件信息, 仅保留本库用到的文件名称
 */
@Getter
@AllArgsConstructor
public class FileInfo {

    private String name;

}
