/*
 * Checks IDaoFile through an anonymous subclass over a JUnit temporary folder. An inserted item
 * must read back as text or as a stream. Lines appended to an item must come back one per
 * callback, followed by onFinish. An item in a subfolder must be reachable by folder and name. A
 * missing item must give null, a lone finish and a false append.
 */
package rogo.iot.module.platform.daofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rogo.iot.module.platform.callback.ReadLineFileCallback;

class IDaoFileTest {

    /**
     * JUnit injects a fresh empty directory for each test and removes it afterwards, so no test
     * sees another test's files.
     */
    @TempDir
    File folder;

    /**
     * Collects every line and then "<finish>", so each list shows both the order and that onFinish
     * comes last. A null folderName selects the overload for the root folder. The list is read
     * after readLineByLine returns, so only callbacks made before then count.
     */
    private List<String> readLines(IDaoFile dao, String folderName, String type) {
        List<String> lines = new ArrayList<>();
        ReadLineFileCallback callback = new ReadLineFileCallback() {
            @Override
            public void onTextLine(String textLine) {
                lines.add(textLine);
            }

            @Override
            public void onFinish() {
                lines.add("<finish>");
            }
        };
        if (folderName == null) {
            dao.readLineByLine(type, callback);
        } else {
            dao.readLineByLine(folderName, type, callback);
        }
        return lines;
    }

    @Test
    void insertedItemReadsBackAndIsListedWithoutFolders() throws IOException {
        IDaoFile dao = new IDaoFile(folder) {};
        assertTrue(dao.insertJsonFile("device.json", "{\"mac\":\"AA:BB\"}"));
        // An empty "logs" directory is created so that the listing below can show that folders are
        // left out.
        assertTrue(new File(folder, "logs").mkdir());

        assertEquals("{\"mac\":\"AA:BB\"}", dao.getItemJson("device.json"));
        try (InputStream stream = dao.getItemStream("device.json")) {
            assertEquals("{\"mac\":\"AA:BB\"}", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Set.copyOf makes the comparison ignore order.
        assertEquals(Set.of("device.json"), Set.copyOf(dao.getListItemFileInFolder()));
    }

    @Test
    void appendedLinesAreReadLineByLineInTheRootAndInASubFolder() throws IOException {
        // The same checks also cover the constructor that takes a path string.
        IDaoFile dao = new IDaoFile(folder.getAbsolutePath()) {};
        dao.insertJsonFile("events", "first");
        assertTrue(dao.appendLineTextToItem("events", "second"));
        assertEquals(List.of("first", "second", "<finish>"), readLines(dao, null, "events"));

        assertTrue(new File(folder, "logs").mkdir());
        // A name with a slash reaches the same file that folder "logs" and item "day1" read below.
        dao.insertJsonFile("logs/day1", "one");
        assertTrue(dao.appendLineTextToItem("logs", "day1", "two"));
        assertEquals(List.of("one", "two", "<finish>"), readLines(dao, "logs", "day1"));
        // getItemJson joins the lines with no separator, giving "onetwo", while the stream keeps
        // the line separator between "one" and "two".
        assertEquals("onetwo", dao.getItemJson("logs", "day1"));
        try (InputStream stream = dao.getItemStream("logs", "day1")) {
            assertEquals("one" + System.lineSeparator() + "two", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    void missingItemGivesNullOnlyFinishAndNoAppend() {
        IDaoFile dao = new IDaoFile(folder) {};
        assertNull(dao.getItemJson("missing"));
        assertNull(dao.getItemStream("missing"));
        assertEquals(List.of("<finish>"), readLines(dao, null, "missing"));
        // This test's folder has no "logs" directory, so a missing folder also gives only the
        // finish call.
        assertEquals(List.of("<finish>"), readLines(dao, "logs", "missing"));
        assertFalse(dao.appendLineTextToItem("missing", "line"));
        assertFalse(dao.appendLineTextToItem("logs", "missing", "line"));
    }
}
