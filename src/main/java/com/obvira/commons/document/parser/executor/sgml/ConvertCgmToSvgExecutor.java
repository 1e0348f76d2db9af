package com.obvira.commons.document.parser.executor.sgml;

import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import net.sf.jcgm.util.CgmConvertUtils;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component("ConvertCgmToSvgExecutor")
public class ConvertCgmToSvgExecutor extends Executor implements DirectoryConstants {

    private static final Logger log = LoggerFactory.getLogger(ConvertCgmToSvgExecutor.class);

    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), IMAGES_SVG_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        File cgmDirectory = new File(executeContext.getProcessDirectory(), "CGM");
        Assert.isTrue(cgmDirectory.exists(), "CGM目录不存在");
        File distDirectory = Paths.get(executeContext.getDistDirectory(), IMAGES_SVG_DIR).toFile();
        String[] cgmFiles = cgmDirectory.list();
        // The total is the raw directory listing, and start/end run for every entry, so progress
        // always reaches this total.
        getDefaultCounter().setTotal(cgmFiles.length);
        for (String cgm: cgmFiles) {
            getDefaultCounter().start();
            // Output is named by base name only, so inputs that differ only in extension share one
            // target, and the later one is skipped.
            File outFile = new File(distDirectory, String.format("%s.svg", FilenameUtils.getBaseName(cgm)));
            // Existing outputs are kept, so reruns only convert what is missing.
            if (!outFile.exists()) {
                try {
                    File cgmFile = new File(cgmDirectory, cgm);
                    CgmConvertUtils.toSvg(new FileInputStream(cgmFile), new FileOutputStream(outFile));
                } catch (Exception e) {
                    log.error("cgm转换失败, 文件名称: {}", cgm, e);
                    // Deleting a failed or partial output lets the next run retry it instead of
                    // skipping it.
                    outFile.delete();
                }
            }
            getDefaultCounter().end();
        }
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder()
                .name("CGM格式转换为SVG")
                .group("通用")
                .supportAsync(false)
                .build();
    }

}
