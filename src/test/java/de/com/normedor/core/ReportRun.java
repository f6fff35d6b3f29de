/*
 * Builds the inputs for one report run in memory: a settings Properties, and a device Properties
 * whose keys carry the device id as a prefix. It hands both to LareLauncher.run with a temporary
 * .xlsx file, then loads the first sheet of that workbook for the query methods. Calls must go set
 * and device, then run, then text, contains, rowOf or state, because those read m_Sheet, which is
 * null until run has finished. Cells are read as DataFormatter shows them, so tests compare
 * displayed text rather than raw values.
 */
package de.com.normedor.core;

import de.janitza.pasw.standin.LareLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Runs the report as the launcher does, on settings and devices given here, and reads the written
 * workbook back.
 */
final class ReportRun {

    final Properties m_Settings = new Properties();
    /**
     * Holds a comma-separated id list under the key devices, and every other device key as id.key,
     * for example d1.ct.primary.L1.
     */
    final Properties m_Devices = new Properties();
    XSSFSheet m_Sheet;

    /**
     * The path is resolved against the working directory, and the stream is closed even when load
     * throws.
     */
    static Properties read(String fileName) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * Keys and values alternate, and a later pair overwrites an earlier one with the same key. An
     * odd count throws ArrayIndexOutOfBoundsException at the last key, and a null value throws,
     * because Properties rejects null values.
     */
    ReportRun set(String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            m_Settings.setProperty(keyValues[i], keyValues[i + 1]);
        }
        return this;
    }

    /**
     * Adds a device that breaks no rule with the default settings (three phases, CT 100/5 A, VT
     * 400/100 V), changed by the key/value pairs given.
     */
    ReportRun device(String id, String... keyValues) {
        // Appending keeps the order of the device calls. Calling device twice with one id lists
        // that id twice, while its keys are simply overwritten.
        String list = m_Devices.getProperty("devices", "");
        m_Devices.setProperty("devices", list.isEmpty() ? id : list + "," + id);
        String[] good = {"name", id, "type", "JanitzaUMG604", "displayType", "UMG 604-PRO", "serialNumber", "SN-" + id,
            "connection", "TCP", "host", id + ".example", "modbusAddress", "1", "firmware", "5.0", "mac", "MAC-" + id,
            "timeDiff", "0", "ct.inputs", "L1,L2,L3", "vt.inputs", "L1", "vt.primary.L1", "400", "vt.secondary.L1", "100",
            "reading.ThreePhase.Dir_Drehfeld.Overall", "1"};
        put(id, good);
        // Each phase gets 230 V, 40 A, cos phi 0.95 and 8700 W, with a CT ratio of 100/5.
        for (String phase : new String[] {"L1", "L2", "L3"}) {
            put(id, "ct.primary." + phase, "100", "ct.secondary." + phase, "5", "reading.Voltage.Effective." + phase, "230",
                    "reading.Current.Effective." + phase, "40", "reading.PowerRelated.CosPhi_IND_CAP." + phase, "0.95",
                    "reading.Power.Active." + phase, "8700");
        }
        // Each line-to-line pair gets 400 V, which is about √3 × 230 V.
        for (String pair : new String[] {"L2L1", "L3L2", "L1L3"}) {
            put(id, "reading.Voltage.Effective." + pair, "400");
        }
        // These pairs are applied last, so they override the defaults above. A null value removes
        // a default key, so device("d", "ct.inputs", null) leaves d.ct.inputs unset.
        put(id, keyValues);
        return this;
    }

    private void put(String id, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            // A null value deletes the key instead of storing it, which is how device can drop a
            // default key.
            if (keyValues[i + 1] == null) {
                m_Devices.remove(id + "." + keyValues[i]);
            } else {
                m_Devices.setProperty(id + "." + keyValues[i], keyValues[i + 1]);
            }
        }
    }

    ReportRun run() throws Exception {
        // Each run writes to a fresh file that is removed when the JVM exits, so one run never
        // reads another run's output.
        File output = Files.createTempFile("launch-report", ".xlsx").toFile();
        output.deleteOnExit();
        LareLauncher.run(m_Settings, m_Devices, output);
        try (InputStream in = new FileInputStream(output); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            // Only the first sheet is kept, so the query methods never see any other sheet.
            m_Sheet = workbook.getSheetAt(0);
        }
        return this;
    }

    /**
     * A missing row or cell reads as an empty string. This lets callers walk past the end of a
     * part without null checks, and rowOf(title, device) relies on it to stop.
     */
    String text(int row, int col) {
        Row r = m_Sheet.getRow(row);
        Cell cell = r == null ? null : r.getCell(col);
        return cell == null ? "" : new DataFormatter().formatCellValue(cell);
    }

    /** Whether any cell of the report holds the text. */
    boolean contains(String text) {
        for (Row row : m_Sheet) {
            for (Cell cell : row) {
                // The comparison goes through text, so a number matches as it is displayed: a cell
                // holding 1.0 in General format matches "1".
                if (text.equals(text(row.getRowNum(), cell.getColumnIndex()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row whose column A holds the text, -1 when there is none. */
    int rowOf(String text) {
        for (Row row : m_Sheet) {
            if (text.equals(text(row.getRowNum(), 0))) {
                return row.getRowNum();
            }
        }
        return -1;
    }

    /** The row of a device in the part with that title. */
    int rowOf(String partTitle, String deviceName) {
        // Device rows start two rows below the title row, and the device name sits in column H
        // (index 7). For a title in row 10, the search starts at row 12. A missing title gives -1,
        // so the search then starts at row 1.
        int row = rowOf(partTitle) + 2;
        while (!text(row, 0).isEmpty() && !deviceName.equals(text(row, 7))) {
            row++;
        }
        // The name is checked again because the loop also stops at a row whose column A is empty,
        // which means the device was not found.
        return deviceName.equals(text(row, 7)) ? row : -1;
    }

    /** 2 red, 1 light red (an error that follows from an earlier one), 0 otherwise. */
    int state(int row, int col) {
        // The row and the cell must exist; unlike text, there is no fallback for missing ones.
        XSSFCellStyle style = (XSSFCellStyle) m_Sheet.getRow(row).getCell(col).getCellStyle();
        XSSFColor fill = style.getFillForegroundColorColor();
        // %02X prints a negative byte as unsigned, so (byte) 0xB4, which is -76, becomes B4 and
        // the three bytes form six hex digits.
        String rgb = fill == null || fill.getRGB() == null ? "" : String.format("%02X%02X%02X", fill.getRGB()[0], fill.getRGB()[1], fill.getRGB()[2]);
        // Any other colour, or no fill at all, counts as 0.
        return rgb.equals("B40000") ? 2 : rgb.equals("E38B8B") ? 1 : 0;
    }
}
