/*
 * Extracts an archive into a directory, keeping entry paths and optionally deleting the archive
 * afterwards. Entries are streamed one by one from a single archive stream.
 */
package com.obvira.commons.document.parser.executor.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.io.FileUtils;
import org.springframework.util.Assert;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.util
 * @Description: 解压zip、tar压缩包, 保留其中的目录结构
 */
public final class CompressUtils {

    private CompressUtils() {
    }

    public static void unCompress(File archive, File directory) throws IOException, ArchiveException {
        unCompress(archive, directory, false);
    }

    /**
     * @param deleteArchive 解压后是否删除压缩包
     */
    public static void unCompress(File archive, File directory, boolean deleteArchive) throws IOException, ArchiveException {
        // The factory detects the format from the leading bytes and needs a mark-supporting
        // stream, hence the buffering; unknown formats throw ArchiveException.
        try (InputStream is = new BufferedInputStream(new FileInputStream(archive));
             ArchiveInputStream<?> ais = new ArchiveStreamFactory().createArchiveInputStream(is)) {
            ArchiveEntry entry;
            while ((entry = ais.getNextEntry()) != null) {
                File target = new File(directory, entry.getName());
                // Compares canonical paths so an entry such as "../x" that resolves outside the
                // directory throws IllegalArgumentException, leaving earlier entries already
                // written.
                Assert.isTrue(target.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath()),
                        "解压文件路径超出目标目录: " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parents are created because archives may list files without entries for
                    // their folders.
                    target.getParentFile().mkdirs();
                    // Copies only the current entry's bytes, overwriting any existing file;
                    // Files.copy does not close the archive stream.
                    Files.copy(ais, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Runs only after every entry is written and streams closed; any earlier exception leaves
        // the archive in place.
        if (deleteArchive) {
            FileUtils.forceDelete(archive);
        }
    }

}
