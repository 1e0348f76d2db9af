package net.sf.jcgm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 替身 (stub): 代替jcgm的CGM渲染, 任何仓库都不提供该渲染器; 读取CGM后写出一张空白SVG, 并关闭两个流
 */
public final class CgmConvertUtils {

    private static final String BLANK_SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"0\" height=\"0\"/>";

    private CgmConvertUtils() {
    }

    public static void toSvg(InputStream cgm, OutputStream svg) throws IOException {
        try (cgm; svg) {
            cgm.readAllBytes();
            svg.write(BLANK_SVG.getBytes(StandardCharsets.UTF_8));
        }
    }

}
