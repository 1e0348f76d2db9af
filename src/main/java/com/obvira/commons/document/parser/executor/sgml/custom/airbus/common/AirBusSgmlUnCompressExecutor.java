/*
 * Fetches an SGML manual archive from source storage and copies it into the context's process
 * directory under the document's own name, then records that local path in the context. The
 * archive must end in zip or tar. It is unpacked into the process directory, and every zip or tar
 * found anywhere beneath that directory is then unpacked into the same directory. prepare does
 * nothing, so all the work happens in doProcess.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.common;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.util.CompressUtils;
import com.obvira.document.storage.support.entity.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component("AirBusSgmlUnCompressExecutor")
public class AirBusSgmlUnCompressExecutor extends Executor {

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        // 文档存储系统
        FileInfo document = executeContext.getDocument();
        // 执行上下文创建本地文档
        File targetFile = new File(executeContext.getProcessDirectory(), document.getName());
        // Try-with-resources closes both streams before the extension check below runs, so the
        // local file is complete before it is unpacked.
        try (InputStream is = getSourceStorageSupport().read(document);
             FileOutputStream os = new FileOutputStream(targetFile)) {
            // 拷贝文档到本地
            IOUtils.copy(is, os);
            // 写入上下文相当于返回本地文档
            executeContext.setDocumentPath(targetFile.getPath());
        } catch (Exception e) {
            // Any failure to read, open or copy, checked or not, is rethrown unchecked with its
            // cause kept.
            throw new RuntimeException("文档下载或拷贝失败", e);
        }

        // 必须为压缩包文件
        Assert.isTrue(FilenameUtils.isExtension(executeContext.getDocumentPath(), new String[]{"zip", "tar"}), "文件格式必须为zip或tar格式");
        // 解压整个压缩包
        File processDirectory = new File(executeContext.getProcessDirectory());
        CompressUtils.unCompress(new File(executeContext.getDocumentPath()), processDirectory);
        // The search is recursive, so archives in subfolders of the extracted content are found
        // too.
        Collection<File> compressFiles = FileUtils.listFiles(processDirectory, new String[]{"zip", "tar"}, true);
        Assert.notNull(compressFiles, "不包含tar文件");

        // 解压所有内部压缩包
        for (File file : compressFiles) {
            CompressUtils.unCompress(file, processDirectory, true);
        }
    }

    @Override
    protected void prepare(ExecuteContext executeContext) {
    }

    @Override
    public ExecutorDescription description() {
        // Declares that this executor does not support async runs.
        return ExecutorDescription.builder().name("SGML手册解压").description("将SGML解压").group("AirBus").supportAsync(false).build();
    }
}
