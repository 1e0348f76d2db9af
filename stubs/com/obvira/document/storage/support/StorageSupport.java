package com.obvira.document.storage.support;

import com.obvira.document.storage.support.entity.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 替身 (stub): 代替文档存储系统, 从本地目录中按文件名称读取文档
 */
public class StorageSupport {

    private final File directory;

    public StorageSupport(File directory) {
        this.directory = directory;
    }

    public InputStream read(FileInfo fileInfo) throws IOException {
        return new FileInputStream(new File(directory, fileInfo.getName()));
    }

}
