/*
 * Reads the graphic XML file that the graphic split step writes under XML_DIR and lets
 * AirBusGraphicConverter fill a GraphicList from the parsed dom4j document. It then writes each
 * Graphic as a JSON file named by its key under JSON_GRAPHIC_DIR. The input must already exist
 * when doProcess runs, so the split step has to come first.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvira.commons.document.amm.element.graphic.Graphic;
import com.obvira.commons.document.amm.element.graphic.GraphicList;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.handler.graphic.AirBusGraphicConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm
 * @Description: 将graphic xml数据转换为对象
 */
@Component(value = "AirBusAmmGraphicConvertExecutorFor320And330")
public class AirBusAmmGraphicConvertExecutorFor320And330 extends Executor implements DirectoryConstants {
    private static final Logger log = LoggerFactory.getLogger(AirBusAmmGraphicConvertExecutorFor320And330.class);
    /**
     * One mapper is reused for every graphic this instance writes.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), JSON_GRAPHIC_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void doProcess(ExecuteContext executeContext, boolean async, int executorNum) throws Exception {
        // 获取graphic.xml文件
        File graphicXmlFile = Paths.get(executeContext.getDistDirectory(), XML_DIR, OT_GRAPHIC_XML_NAME).toFile();
        // Throws IllegalArgumentException when the split step has not produced the file yet.
        Assert.isTrue(graphicXmlFile.exists(), "graphic.xml不存在");

        File graphicJsonDir = Paths.get(executeContext.getDistDirectory(), JSON_GRAPHIC_DIR).toFile();
        if (!graphicJsonDir.exists()) {
            graphicJsonDir.mkdirs();
        }

        // 解析xml
        SAXReader reader = new SAXReader();
        // With both SAX features off, the parser does not load external general or parameter
        // entities named in the file.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = reader.read(graphicXmlFile);
        GraphicList graphics = new GraphicList();
        // The list starts empty and is iterated right after, so convert adds the graphics to it in
        // place.
        new AirBusGraphicConverter().convert(document, graphics);
        for (Graphic graphic : graphics) {
            // Graphics that share a key write the same file, so the last one wins, and a key that
            // would leave the folder makes resolveOutputFile throw.
            File outputFile = resolveOutputFile(graphicJsonDir, String.format("%s.json", graphic.getKey()));
            objectMapper.writeValue(new FileOutputStream(outputFile), graphic);
        }
    }

    /**
     * Canonical paths are compared element by element: '../a.json' resolves to the parent folder
     * and fails, as would a sibling folder whose name begins with the same text.
     */
    private static File resolveOutputFile(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        Assert.isTrue(file.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath()),
                "输出文件路径超出目标目录: " + fileName);
        return file;
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330AMM-SGML-GRAPHIC xml转为对象")
                .description("将GRAPHIC xml描述转为对象描述")
                .group("A330").supportAsync(false).build();
    }
}
