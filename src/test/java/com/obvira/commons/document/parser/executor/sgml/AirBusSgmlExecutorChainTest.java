/*
 * Runs the Airbus SGML executors one after another on a single shared ExecuteContext and checks
 * each one's output in turn. setUp packs the /sgml test resources into AMM.tar, puts that inside
 * AMM.zip in a temporary folder, and the stub StorageSupport then serves the zip by file name.
 * Later executors depend on what earlier ones produced, such as the unpacked SGML, so the tests
 * run in @Order order and are not independent. The unordered last test builds its own context, and
 * under OrderAnnotation it runs after the ordered ones.
 */
package com.obvira.commons.document.parser.executor.sgml;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvira.commons.document.parser.executor.core.ExecuteContext;
import com.obvira.commons.document.parser.executor.core.Executor;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.AirBusAmmCautionSplitExecutorFor320And330;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.AirBusAmmTaskSplitExecutorFor320And330;
import com.obvira.commons.document.parser.executor.sgml.custom.airbus.amm.AirBusAmmWarningSplitExecutorFor320And330;
import com.obvira.document.storage.support.StorageSupport;
import com.obvira.document.storage.support.entity.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 按示例的方式串联执行器: 同一个执行上下文, 按链的顺序执行, 每个测试检查一个执行器的结果
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AirBusSgmlExecutorChainTest {

    /**
     * Task key with the TSK- prefix; task XML files are named by this key, while the task JSON is
     * named by the task number without the prefix.
     */
    private static final String TASK_801 = "TSK-21-26-00-040-801-A";

    @TempDir
    static Path workDir;

    static File processDirectory;

    static File distDirectory;

    /**
     * Static because JUnit makes a new test instance for each method by default; this shared
     * context carries documentPath and other state from one ordered test to the next.
     */
    static ExecuteContext executeContext;

    /**
     * Scans the executor package so executors can be fetched as beans by name; closed in tearDown.
     */
    static AnnotationConfigApplicationContext applicationContext;

    static ObjectMapper objectMapper = new ObjectMapper();

    @BeforeAll
    static void setUp() throws Exception {
        // AMM.zip 中包含 AMM.tar, tar 中为 SGML/ 与 CGM/
        File source = new File(AirBusSgmlExecutorChainTest.class.getResource("/sgml").toURI());
        // The tar is built first, with entry names relative to the resources folder, so entries
        // read SGML/... and CGM/..., which is where the unpack test looks for them.
        File tar = workDir.resolve("AMM.tar").toFile();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(tar))) {
            for (File file : FileUtils.listFiles(source, null, true)) {
                out.putArchiveEntry(new TarArchiveEntry(file, source.toPath().relativize(file.toPath()).toString()));
                // Files.copy writes the whole file into the current entry, and closeArchiveEntry
                // has to follow before the next putArchiveEntry.
                Files.copy(file.toPath(), out);
                out.closeArchiveEntry();
            }
        }
        // The zip holds only the one AMM.tar entry, the nesting the unpack test checks is undone.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(workDir.resolve("AMM.zip").toFile()))) {
            out.putNextEntry(new ZipEntry("AMM.tar"));
            Files.copy(tar.toPath(), out);
            out.closeEntry();
        }
        // Only AMM.zip is meant to sit beside the process and dist folders in workDir.
        tar.delete();
        processDirectory = Files.createDirectory(workDir.resolve("process")).toFile();
        distDirectory = Files.createDirectory(workDir.resolve("dist")).toFile();
        // The name AMM.zip is what the stub StorageSupport resolves inside workDir; customer ACME
        // and actype A320 go into parameters and come back in ata.json.
        executeContext = new ExecuteContext(processDirectory.getPath(), distDirectory.getPath(),
                new FileInfo("AMM.zip"), Map.of("customer", "ACME", "actype", "A320"));
        applicationContext = new AnnotationConfigApplicationContext("com.obvira.commons.document.parser.executor");
    }

    @AfterAll
    static void tearDown() {
        applicationContext.close();
    }

    /**
     * Fetches the executor bean by name, points it at workDir through a fresh stub StorageSupport
     * so it can read AMM.zip, and runs it on the shared context. Every run passes false and 1;
     * only the async CGM test passes true and 2.
     */
    static Executor run(String executorName) throws Exception {
        Executor executor = applicationContext.getBean(executorName, Executor.class);
        executor.setSourceStorageSupport(new StorageSupport(workDir.toFile()));
        executor.execute(executeContext, false, 1);
        return executor;
    }

    /**
     * Paths are relative to distDirectory, so outputs are always read from the dist side, never
     * from the process side.
     */
    static Document readXml(String path) throws Exception {
        return new SAXReader().read(new File(distDirectory, path));
    }

    static JsonNode readJson(String path) throws Exception {
        return objectMapper.readTree(new File(distDirectory, path));
    }

    @Test
    @Order(1)
    void unCompressCopiesTheDocumentAndUnpacksTheZipAndTheTarInIt() throws Exception {
        // The executor itself sets documentPath to the zip's copy under processDirectory. The
        // three CGM files match the three SVG names expected by the two CGM tests.
        run("AirBusSgmlUnCompressExecutor");
        assertEquals(new File(processDirectory, "AMM.zip").getPath(), executeContext.getDocumentPath());
        assertTrue(new File(processDirectory, "SGML/AMM.SGM").isFile());
        assertEquals(3, new File(processDirectory, "CGM").list().length);
    }

    @Test
    @Order(2)
    void unclosedElementsOfTheDtdAreFoundAndClosed() throws Exception {
        GetUnclosedElementListExecutor executor = (GetUnclosedElementListExecutor) run("GetUnclosedElementListExecutor");
        // Elements found unclosed in the DTD come back in lower case and in this order.
        assertEquals(List.of("revst", "revend", "deleted", "torvalue"), executor.getUnclosedElements());
        // Matching ignores case: <REVST> matches revst and becomes <REVST/>, and attributes are
        // kept, so <TORVALUE MIN="5"> turns into <TORVALUE MIN="5"/>.
        assertEquals("<PARA><REVST/>x</PARA><TORVALUE MIN=\"5\"/>", executor.replaceUncloseTag("<PARA><REVST>x</PARA><TORVALUE MIN=\"5\">"));
        // TORVALUES only shares a prefix with torvalue, so it is left alone.
        assertEquals("<TORVALUES>x</TORVALUES>", executor.replaceUncloseTag("<TORVALUES>x</TORVALUES>"));
    }

    @Test
    @Order(3)
    void warningsAreWrittenToWarningXmlAndKeptById() throws Exception {
        AirBusAmmWarningSplitExecutorFor320And330 executor = (AirBusAmmWarningSplitExecutorFor320And330) run("AirBusAmmWarningSplitExecutorFor320And330");
        // The body is read by id under the AMM root of warning.xml, and the executor also keeps
        // every warning in a map keyed by id, two here.
        assertEquals("BE CAREFUL WHEN THE AIR IS AT 80°C.", readXml("xml/warning.xml").valueOf("AMM/WARNING[@id='WAR-21-002']/PARA"));
        assertEquals(Set.of("WAR-21-001", "WAR-21-002"), executor.getWarningMap().keySet());
    }

    @Test
    @Order(4)
    void cautionsAreWrittenToCautionXmlAndKeptById() throws Exception {
        AirBusAmmCautionSplitExecutorFor320And330 executor = (AirBusAmmCautionSplitExecutorFor320And330) run("AirBusAmmCautionSplitExecutorFor320And330");
        // Same shape as the warning test, with CAUTION elements in caution.xml and a map of two
        // cautions.
        assertEquals("KEEP THE TOLERANCE IN ±5 PERCENT.", readXml("xml/caution.xml").valueOf("AMM/CAUTION[@id='CAU-21-002']/PARA"));
        assertEquals(Set.of("CAU-21-001", "CAU-21-002"), executor.getCautionMap().keySet());
    }

    @Test
    @Order(5)
    void eachTaskIsWrittenToItsOwnXmlWithWarningsAndCautionsFilledIn() throws Exception {
        run("AirBusAmmTaskSplitExecutorFor320And330");
        // One XML per task, named by key; the 802 task ends in B01, the same letter-plus-number
        // rule TaskUtils follows.
        assertEquals(Set.of(TASK_801 + ".xml", "TSK-21-26-00-710-802-B01.xml", "TSK-21-26-00-000-803-A.xml"),
                Set.of(new File(distDirectory, "xml/task").list()));
        Document task = readXml("xml/task/" + TASK_801 + ".xml");
        // The full PARA text inside the task's WARNING and CAUTION shows the ids were filled in
        // from the split files, which is why this test comes after the warning and caution tests.
        assertEquals("MAKE SURE THAT THE ENGINE IS STOPPED.", task.valueOf("TASK/WARNING[@id='WAR-21-001']/PARA"));
        assertEquals("DO NOT OPERATE THE FAN MANUALLY.", task.valueOf("TASK/CAUTION[@id='CAU-21-001']/PARA"));
        assertEquals("To deactivate the blower fan at 20°C.", task.valueOf("TASK/TFMATR/PRETOPIC/PARA"));
    }

    @Test
    @Order(6)
    void taskListHoldsKeyChangeRevisionDateAndTaskNumber() throws Exception {
        run("AirBusAmmTaskListGenerateExecutorFor320And330");
        JsonNode taskList = readJson("json/taskList.json");
        assertEquals(3, taskList.size());
        // Index 1 is the 802 task, and its taskNumber is its key without the TSK- prefix.
        assertEquals("TSK-21-26-00-710-802-B01", taskList.at("/1/key").asText());
        assertEquals("N", taskList.at("/1/chg").asText());
        assertEquals("20230601", taskList.at("/1/revDate").asText());
        assertEquals("21-26-00-710-802-B01", taskList.at("/1/taskNumber").asText());
    }

    @Test
    @Order(7)
    void taskJsonHoldsWhatEachHandlerReads() throws Exception {
        run("AirBusAmmTaskConvertExecutorFor320And330");
        // at() on a wrong path gives a missing node whose asText is empty, so a bad path fails as
        // a value mismatch rather than an exception.
        JsonNode task = readJson("json/task/21-26-00-040-801-A.json");
        assertEquals("Deactivation of the Blower Fan", task.at("/title/en").asText());
        assertEquals("001-099", task.at("/effect/effectRange").asText());
        assertEquals("Revised the warning.", task.at("/changeList/0/en").asText());
        assertEquals("WAR-21-001", task.at("/tips/warnings/0/id").asText());
        assertEquals("Job Set-up Information", task.at("/preTopics/1/title/en").asText());
        assertEquals(5, task.at("/preTopics/1/steps").size());

        JsonNode tool = task.at("/toolEquipments/0");
        assertEquals(2, task.get("toolEquipments").size());
        assertEquals("standard", tool.at("/tool/type").asText());
        assertEquals("torque wrench", tool.at("/designation/en").asText());
        assertEquals("7", tool.at("/torque/values/0/max").asText());
        assertEquals("98D21", tool.at("/einList/0/ein/ein").asText());
        assertEquals("98D21 calibrated", tool.at("/einList/0/description/en").asText());
        assertEquals("special", tool.at("/replacements/0/tool/type").asText());
        assertEquals("98D21103500000", tool.at("/replacements/0/reference").asText());
        assertEquals("TORQUE SCREWDRIVER", task.at("/toolEquipments/1/designation/en").asText());
        assertEquals("2", task.at("/toolEquipments/1/torque/values/0/max").asText());
        // isNull is true only for an explicit JSON null, so min has to be written as null, not
        // left out.
        assertTrue(task.at("/toolEquipments/1/torque/values/0/min").isNull());
        // The second block of the fifth step is a table whose second row spans the whole row
        // across three columns, as set by Table.addWholeColumn.
        assertEquals(3, task.at("/preTopics/1/steps/4/blocks/1/rows/1/wholeColumnSpan").asInt());

        assertEquals("05-002A", task.at("/consumables/0/consumable/number").asText());
        assertEquals("lint-free cloth", task.at("/consumables/1/consumable/name/en").asText());
        assertEquals("AVIONICS COMPARTMENT", task.at("/zones/0/zone/name/en").asText());
        assertEquals("811", task.at("/panels/0/panel/number").asText());
        assertEquals("21-26-41-01", task.at("/expendableParts/0/expendablePart/csn").asText());
        assertEquals("O-ring", task.at("/expendableParts/0/expendablePart/name/en").asText());
        assertEquals("TSK-24-41-00-861-801-A", task.at("/references/0/ref/refId").asText());
        assertEquals("graphic", task.at("/references/1/ref/refType").asText());

        JsonNode step = task.at("/topics/0/subTasks/0/steps/0");
        assertEquals("ST-21-26-00-040-001", task.at("/topics/0/subTasks/0/key").asText());
        assertEquals("21HQ", step.at("/cbList/subLists/0/cbDataList/0/cb/fin").asText());
        assertEquals("49VU", step.at("/cbList/subLists/0/cbDataList/0/panel/number").asText());
        assertEquals(2, step.at("/subSteps/0/stepLevel").asInt());

        JsonNode deleted = readJson("json/task/21-26-00-000-803-A.json");
        // The deleted 803 task still gets a JSON file, flagged deleted and with title written as
        // an explicit null.
        assertTrue(deleted.get("deleted").asBoolean());
        assertTrue(deleted.get("title").isNull());
    }

    @Test
    @Order(8)
    void graphicsAreWrittenToGraphicXml() throws Exception {
        run("AirBusAmmGraphicSplitExecutorFor320And330");
        // Three sheets, matching the three sheets of the single graphic listed by the next test.
        assertEquals(3, readXml("xml/graphic.xml").selectNodes("AMM/GRAPHIC/SHEET").size());
    }

    @Test
    @Order(9)
    void graphicListHoldsTheGraphicKeys() throws Exception {
        run("AirBusAmmGraphicListGenerateExecutorFor320And330");
        JsonNode graphicList = readJson("json/graphicList.json");
        assertEquals(1, graphicList.size());
        assertEquals("GRA-21-26-00-001", graphicList.at("/0/key").asText());
    }

    @Test
    @Order(10)
    void eachGraphicIsWrittenToItsJsonWithItsSheets() throws Exception {
        run("AirBusAmmGraphicConvertExecutorFor320And330");
        JsonNode graphic = readJson("json/graphic/GRA-21-26-00-001.json");
        assertEquals("Blower Fan", graphic.at("/title/en").asText());
        // Sheet index 2 carries sheetNumber 3, so sheets keep document order and the deleted sheet
        // stays in the list at index 1.
        assertTrue(graphic.at("/sheets/1/deleted").asBoolean());
        assertEquals("3", graphic.at("/sheets/2/sheetNumber").asText());
        assertEquals("Blower Fan - Detail", graphic.at("/sheets/2/title/en").asText());
        assertEquals("FIG2", graphic.at("/sheets/2/graphicNumber").asText());
    }

    @Test
    @Order(11)
    void ataJsonHoldsChapterSectionAndSubject() throws Exception {
        run("AirBusAmmAtaPrintExecutorFor320And330");
        JsonNode ata = readJson("json/ata.json");
        // Chapter, section and subject come in that order at indexes 0, 1 and 2.
        assertEquals(3, ata.size());
        assertEquals("AIR CONDITIONING", ata.at("/0/title").asText());
        assertEquals("26", ata.at("/1/sectionNumber").asText());
        assertEquals("00", ata.at("/2/subjectNumber").asText());
        assertEquals("GENERAL", ata.at("/2/title").asText());
        assertEquals("ACME", ata.at("/2/customer").asText());
        assertEquals("A320", ata.at("/2/actype").asText());
    }

    @Test
    @Order(12)
    void eachCgmIsConvertedToSvg() throws Exception {
        run("ConvertCgmToSvgExecutor");
        // Only file names are compared, not file contents.
        assertEquals(Set.of("FIG1.svg", "FIG2.svg", "FIG3.svg"), Set.of(new File(distDirectory, "images/svg").list()));
    }

    @Test
    @Order(13)
    void asyncConversionSplitsTheCgmFilesOverTwoThreads() throws Exception {
        // Emptying the folder first makes the check prove that this executor wrote the files, not
        // the earlier test.
        FileUtils.cleanDirectory(new File(distDirectory, "images/svg"));
        // Built with new rather than by Spring, so no StorageSupport is set as run() would set
        // one.
        new AsyncConvertCgmToPngExecutor().execute(executeContext, true, 2);
        assertEquals(Set.of("FIG1.svg", "FIG2.svg", "FIG3.svg"), Set.of(new File(distDirectory, "images/svg").list()));
    }

    @Test
    @Order(14)
    void eachAipcFigureIsWrittenToItsOwnXml() throws Exception {
        run("AirBusAipcFigureSplitExecutorFor320And330");
        // Figures go straight to dist/aipc, unlike the AMM splits, which write under xml/.
        assertEquals(Set.of("FIG-21-26-41-01.xml", "FIG-21-26-41-02.xml"), Set.of(new File(distDirectory, "aipc").list()));
        assertEquals("O-RING", readXml("aipc/FIG-21-26-41-01.xml").valueOf("FIGURE/ITEM"));
    }

    @Test
    void executorOnAFolderWithoutItsInputFileFailsWithItsMessage(@TempDir Path emptyDirectory) {
        // The constructor checks nothing, so a null document and empty parameters are accepted;
        // the folder lacks the AMM input file.
        ExecuteContext emptyContext = new ExecuteContext(emptyDirectory.toString(), emptyDirectory.toString(), null, Map.of());
        IllegalArgumentException exception = assertThrows(IllegalArgumentException.class,
                () -> new AirBusAmmTaskSplitExecutorFor320And330().execute(emptyContext, false, 1));
        // The message text is asserted literally, so changing it in the executor breaks this test.
        assertEquals("amm文件不存在", exception.getMessage());
        // The input check has to run before the output folder is created, so a failed run leaves
        // no xml/task behind.
        assertFalse(new File(emptyDirectory.toFile(), "xml/task").exists());
    }

}
