/*
 * Lists GRAPHIC elements by running the inherited loop with a GRAPHIC pattern. It then writes the
 * inherited items list as JSON to the graphic list file under JSON_DIR, which prepare creates when
 * missing.
 */
package com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.ExecutorDescription;
import com.obvira.commons.document.parser.executor.sgml.constant.DirectoryConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.springframework.stereotype.Component;

/**
 * @BelongsPackage: com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm
 * @Description: 生成GRAPHIC清单
 */
@Component("AirBusAmmGraphicListGenerateExecutorFor320And330")
public class AirBusAmmGraphicListGenerateExecutorFor320And330 extends AirBusAmmTaskListGenerateExecutorFor320And330 implements DirectoryConstants {
    @Override
    protected String regex() {
        // Group 1 holds the attribute text and group 2 the body up to the nearest closing GRAPHIC
        // tag.
        return "<GRAPHIC(.*?)>(.*?)</GRAPHIC>";
    }

    @Override
    protected void prepare(ExecuteContext executeContext) {
        File dir = Paths.get(executeContext.getDistDirectory(), JSON_DIR).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void endLoop(ExecuteContext executeContext) throws Exception {
        File outFile = Paths.get(executeContext.getDistDirectory(), JSON_DIR, OT_GRAPHIC_LIST_JSON_NAME).toFile();
        new ObjectMapper().writeValue(new FileOutputStream(outFile), this.items);
        // Clearing after the write keeps this run's items out of the next run's file.
        this.items.clear();
    }

    @Override
    public ExecutorDescription description() {
        return ExecutorDescription.builder().name("A330AMM-SGML-生成GRAPHIC清单").description("生成GRAPHIC清单").group("A330").supportAsync(false).build();
    }
}
