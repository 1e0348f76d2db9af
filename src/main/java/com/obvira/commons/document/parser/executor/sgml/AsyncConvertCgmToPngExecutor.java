/*
 * Converts every file in the process directory's CGM folder into an SVG file in the dist
 * directory's image folder, splitting the work across threads. prepare creates the output folder.
 * getRunnable lists the CGM files, cuts the list into contiguous slices, one per executor, and
 * gives each slice its own counter in a CgmToPngThread. Each thread converts its files in order
 * and skips any file whose SVG already exists.
 */
package com.obvira.commons.document.parser.executor.sgml;

import com.obvira.commons.document.parser.executor.common.AsyncExecutor;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecuteCounter;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.jcgm.util.CgmConvertUtils;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

@Deprecated
public class AsyncConvertCgmToPngExecutor extends AsyncExecutor implements DirectoryConstants {

    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), IMAGES_SVG_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected List<? extends Runnable> getRunnable(ExecuteContext executeContext, int executorNum) {
        File cgmDirectory = new File(executeContext.getProcessDirectory(), "CGM");
        Assert.isTrue(cgmDirectory.exists(), "CGM目录不存在");
        String[] cgmFiles = cgmDirectory.list();
        // Integer division: with 10 files and 3 executors each slice holds 3 files. With fewer
        // files than executors this is 0, so every slice but the last is empty and the last slice
        // holds all the files.
        int perThreadNum = cgmFiles.length / executorNum;
        List<CgmToPngThread> threads = new ArrayList<>();
        File distDirectory = Paths.get(executeContext.getDistDirectory(), IMAGES_SVG_DIR).toFile();
        for (int i = 0; i < executorNum; i++) {
            int start = perThreadNum * i;
            int end = perThreadNum * (i + 1) - 1;
            // The last slice always runs to the end of the array, so files left over by the
            // rounding are not dropped. For 10 files and 3 executors the slices are 0 to 2, 3 to 5
            // and 6 to 9.
            if (i == executorNum - 1) {
                end = cgmFiles.length - 1;
            }
            // end is inclusive, copyOfRange's upper bound is exclusive
            String[] subList = Arrays.copyOfRange(cgmFiles, start, end + 1);
            // Each thread's counter is sized to its own slice, not to the whole file list.
            CgmToPngThread thread = new CgmToPngThread(cgmDirectory.getPath(), distDirectory.getPath(), subList, newCounter(subList.length));
            threads.add(thread);
        }
        return threads;
    }

    public static class CgmToPngThread extends Thread {

        private static final Logger log = LoggerFactory.getLogger(CgmToPngThread.class);

        private String srcPath;

        private String outputPath;

        private String[] cgmList;

        private ExecuteCounter counter;

        public CgmToPngThread(String srcPath, String outputPath, String[] cgmList, ExecuteCounter counter) {
            this.srcPath = srcPath;
            this.outputPath = outputPath;
            this.cgmList = cgmList;
            this.counter = counter;
        }

        @Override
        public void run() {
            for (String cgm: cgmList) {
                // start and end bracket every file, including files skipped because their output
                // exists, so each counter reaches its slice length.
                counter.start();
                File outFile = new File(outputPath, String.format("%s.svg", FilenameUtils.getBaseName(cgm)));
                // An existing SVG counts as done, so a rerun converts only the files whose output
                // is missing.
                if (!outFile.exists()) {
                    try {
                        File cgmFile = new File(srcPath, cgm);
                        CgmConvertUtils.toSvg(new FileInputStream(cgmFile), new FileOutputStream(outFile));
                    } catch (Exception e) {
                        log.error("cgm转换失败, 文件名称: {}", cgm, e);
                        // Removes any partial SVG so that the exists check above does not skip
                        // this file on a later run.
                        outFile.delete();
                    }
                }
                counter.end();
            }
        }

    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder()
                .name("A330AMM-SGML-图片转换")
                .supportAsync(false)
                .build();
    }

}
