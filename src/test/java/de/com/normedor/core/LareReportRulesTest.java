/*
 * Checks the rating rules by running a whole report on test devices and reading cells of the
 * written sheet back. Each test builds a ReportRun from key-value settings and devices, runs it,
 * finds a device's row in a part by heading text and name, and asserts one column's text or state.
 * States are 0 for no error, 2 for an error and 1 for an error that follows from another on the
 * same device. Column 0 holds the row's summary state.
 */
package de.com.normedor.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The rules the report rates devices by, read back from the written workbook.
 */
class LareReportRulesTest {

    /**
     * The part headings come from Bundle, so the lookups use the same localized text the report
     * writes.
     */
    private static final String CONNECTION = Bundle.Lare_LareReport_ConnectionControl();
    private static final String DEVICES = Bundle.Lare_LareReport_DeviceDetails();
    private static final String TRANSFORMERS = Bundle.Lare_LareReport_TransformerSettings();

    /**
     * Sets one comparison for all five quantities, with thresholds of 200, 350, 2, 0.6 and 100.
     * The test devices read exactly these values, so each comparison shows how a reading equal to
     * its threshold is rated.
     */
    private static ReportRun withComparison(int comparison) {
        ReportRun report = new ReportRun();
        for (String quantity : new String[] {"VoltageLN", "VoltageLL", "Current", "CosPhi", "Power"}) {
            report.set("Lare.Connection.Comparison" + quantity, String.valueOf(comparison));
        }
        return report.set("Lare.Connection.ThresholdVoltageLN", "200", "Lare.Connection.ThresholdVoltageLL", "350",
                "Lare.Connection.ThresholdCurrent", "2", "Lare.Connection.ThresholdCosPhi", "0.6", "Lare.Connection.ThresholdPower", "100");
    }

    @Test
    void eachRatingRuleForEachComparison() throws Exception {
        // device, column of the connection part, expected state for Off, LessEqual, LessThan, Automatic.
        // Automatic limits from CT 100 A and VT 400 V: U L-N 207.8 V, U L-L 360 V, I 1 A, cos phi 0.5, P 230 W.
        Object[][] cases = {
            {"uln", 19, new int[] {0, 2, 0, 2}},
            {"ull", 31, new int[] {0, 2, 0, 2}},
            {"cur", 37, new int[] {0, 2, 0, 0}},
            {"pf", 46, new int[] {0, 2, 0, 0}},
            {"pow", 55, new int[] {0, 2, 0, 2}},
            {"low", 40, new int[] {0, 2, 2, 2}},
            {"low", 52, new int[] {0, 2, 2, 2}},
            // errors that follow from the U L1-N error on L1
            {"dep", 19, new int[] {0, 2, 0, 2}},
            {"dep", 37, new int[] {0, 1, 0, 0}},
            {"dep", 28, new int[] {0, 1, 0, 1}},
            {"dep", 31, new int[] {0, 0, 0, 0}},
        };
        // For a reading equal to its threshold: Off rates nothing. LessEqual rates it an error, so
        // 200 at 200 gives 2. LessThan does not, so it gives 0. Automatic uses the derived limits
        // instead, so 200 against 207.8 is an error while 2 against 1 is not.
        for (int comparison = 0; comparison <= 3; comparison++) {
            // Under LessThan and Automatic the cos phi reading of -0.6 is not an error, which
            // holds only if its size 0.6 is compared rather than the signed value. 'low' reads 0.5
            // on L2 current and 0.3 on L3 cos phi, below every threshold.
            ReportRun report = withComparison(comparison)
                    .device("uln", "reading.Voltage.Effective.L1", "200")
                    .device("ull", "reading.Voltage.Effective.L3L2", "350")
                    .device("cur", "reading.Current.Effective.L1", "2")
                    .device("pf", "reading.PowerRelated.CosPhi_IND_CAP.L1", "-0.6")
                    .device("pow", "reading.Power.Active.L1", "100")
                    .device("low", "reading.Current.Effective.L2", "0.5", "reading.PowerRelated.CosPhi_IND_CAP.L3", "0.3")
                    .device("dep", "reading.Voltage.Effective.L1", "200", "reading.Current.Effective.L1", "2", "reading.Voltage.Effective.L2L1", "350")
                    .run();
            // For 'dep', the L1 voltage error turns the L1 current and the L2-L1 voltage into
            // follow-on errors rated 1, wherever those readings would be errors by themselves.
            // Under Automatic the current of 2 exceeds 1 and stays 0, while 350 against 360 gives
            // 1. Column 31, which 'dep' has no reading for, stays 0.
            for (Object[] c : cases) {
                int row = report.rowOf(CONNECTION, (String) c[0]);
                // The message names the device, the column and the comparison, so a failure points
                // at the exact case.
                assertEquals(((int[]) c[2])[comparison], report.state(row, (int) c[1]), c[0] + " column " + c[1] + " comparison " + comparison);
            }
            // The summary of the 'low' row is an error under every comparison except Off.
            assertEquals(comparison == 0 ? 0 : 2, report.state(report.rowOf(CONNECTION, "low"), 0));
        }
    }

    @Test
    void rotatingFieldLeftAndRight() throws Exception {
        // 1 expects a left field and 2 a right one. 'right' has no rotating field reading and
        // shows 'R'; 'left' reads -1 and shows 'L'. The mismatching device is rated 2, except
        // 'leftAfterError', whose L3 voltage of 150 comes first, so its mismatch is rated 1.
        for (String expected : new String[] {"1", "2"}) {
            ReportRun report = new ReportRun().set("Lare.Connection.ComparisonRotationField", expected)
                    .device("right").device("left", "reading.ThreePhase.Dir_Drehfeld.Overall", "-1")
                    .device("leftAfterError", "reading.ThreePhase.Dir_Drehfeld.Overall", "-1", "reading.Voltage.Effective.L3", "150")
                    .run();
            boolean wantLeft = expected.equals("1");
            assertEquals("R", report.text(report.rowOf(CONNECTION, "right"), 64));
            assertEquals("L", report.text(report.rowOf(CONNECTION, "left"), 64));
            assertEquals(wantLeft ? 2 : 0, report.state(report.rowOf(CONNECTION, "right"), 64));
            assertEquals(wantLeft ? 0 : 2, report.state(report.rowOf(CONNECTION, "left"), 64));
            assertEquals(wantLeft ? 0 : 1, report.state(report.rowOf(CONNECTION, "leftAfterError"), 64));
        }
    }

    @Test
    void transformerDefaultValueAndDeviceTimeChecksOnAndOff() throws Exception {
        // With both checks on, a CT primary of 5 on L2 is an error in column 27 and in the
        // summary, and a time difference of 300 is an error in column 43; with both checks off,
        // each is 0. A CT primary of 0 is an error in column 35 either way, and the time text is
        // written either way.
        for (String on : new String[] {"true", "false"}) {
            ReportRun report = new ReportRun().set("Lare.General.CheckDefaultValue", on, "Lare.General.CheckDeviceTime", on)
                    .device("ct5", "ct.primary.L2", "5").device("ct0", "ct.primary.L3", "0").device("late", "timeDiff", "300")
                    .run();
            boolean checked = on.equals("true");
            assertEquals(checked ? 2 : 0, report.state(report.rowOf(TRANSFORMERS, "ct5"), 27));
            assertEquals(checked ? 2 : 0, report.state(report.rowOf(TRANSFORMERS, "ct5"), 0));
            assertEquals(2, report.state(report.rowOf(TRANSFORMERS, "ct0"), 35));
            assertEquals(0, report.state(report.rowOf(TRANSFORMERS, "late"), 27));
            int late = report.rowOf(DEVICES, "late");
            assertEquals(checked ? 2 : 0, report.state(late, 43));
            assertEquals(checked ? 2 : 0, report.state(late, 0));
            assertFalse(report.text(late, 43).isEmpty());
        }
    }

    @Test
    void connectionStatus() throws Exception {
        // 'ok' is reachable, 'down' is unreachable, 'none' and 'disk' are connected as None and
        // Harddisk, and 'noHost' has an empty host.
        ReportRun report = new ReportRun().device("ok").device("down", "reachable", "false")
                .device("none", "connection", "None").device("disk", "connection", "Harddisk").device("noHost", "host", "")
                .run();
        int ok = report.rowOf(DEVICES, "ok");
        int down = report.rowOf(DEVICES, "down");
        assertEquals(Bundle.Lare_LareReport_StatusConnectionOk(), report.text(ok, 47));
        // A device's default host is its name followed by '.example'.
        assertEquals("ok.example", report.text(ok, 23));
        assertEquals(0, report.state(ok, 47));
        assertEquals(Bundle.Lare_LareReport_StatusConnectionNotOk(), report.text(down, 47));
        assertEquals(2, report.state(down, 47));
        assertEquals(2, report.state(down, 0));
        // An unreachable device gets '-' for its device time and its live values.
        assertEquals("-", report.text(down, 43));
        assertEquals("-", report.text(report.rowOf(CONNECTION, "down"), 19));
        // Devices not connected over the network get '-' for status and host, and no error.
        for (String device : new String[] {"none", "disk"}) {
            int row = report.rowOf(DEVICES, device);
            assertEquals("-", report.text(row, 47));
            assertEquals("-", report.text(row, 23));
            assertEquals(0, report.state(row, 0));
        }
        assertEquals(Bundle.Lare_LareReport_None(), report.text(report.rowOf(DEVICES, "noHost"), 23));
    }

    @Test
    void deviceTypePathsAndCommentNotes() throws Exception {
        ReportRun report = new ReportRun()
                .device("cm", "type", "JanitzaUMG20CM", "reading.Current.Effective.Input1", "12", "reading.Current.Effective.L1", "99")
                .device("pd", "type", "JanitzaPRODATA2")
                .device("vt")
                .device("unset", "vt.secondary.L1", "400", "ct.secondary.L2", "")
                .device("ctEq", "vt.secondary.L1", "400", "ct.secondary.L1", "100")
                .device("plain", "vt.secondary.L1", "400")
                .run();
        // Both device types get the not-supported note even though their transformers keep the
        // defaults that give 'vt' its VT note.
        assertEquals(Bundle.Lare_LareReport_NoteNotSupported(), report.text(report.rowOf(TRANSFORMERS, "cm"), 51));
        assertEquals(Bundle.Lare_LareReport_NoteNotSupported(), report.text(report.rowOf(TRANSFORMERS, "pd"), 51));
        assertEquals(Bundle.Lare_LareReport_NoteVtPrimNotEqualVtSec(), report.text(report.rowOf(TRANSFORMERS, "vt"), 51));
        assertEquals(Bundle.Lare_LareReport_NoteNoEntryInField(), report.text(report.rowOf(TRANSFORMERS, "unset"), 51));
        assertEquals(Bundle.Lare_LareReport_NoteCtPrimEqualCtSec(), report.text(report.rowOf(TRANSFORMERS, "ctEq"), 51));
        assertEquals("", report.text(report.rowOf(TRANSFORMERS, "plain"), 51));

        // a UMG20CM reads its currents by input, has no device time, transformers nor rotating field
        int cm = report.rowOf(CONNECTION, "cm");
        // The current column shows the Input1 reading of 12, not the L1 reading of 99.
        assertTrue(report.text(cm, 37).startsWith("12"));
        assertEquals("-", report.text(cm, 64));
        assertEquals("-", report.text(report.rowOf(DEVICES, "cm"), 43));
        assertEquals("-", report.text(report.rowOf(TRANSFORMERS, "cm"), 19));
        // a PRODATA2 has no live values
        int pd = report.rowOf(CONNECTION, "pd");
        assertEquals("-", report.text(pd, 19));
        assertEquals("-", report.text(report.rowOf(DEVICES, "pd"), 43));
        assertEquals("pd.example", report.text(report.rowOf(DEVICES, "pd"), 23));
    }

    @Test
    void eachSortingOption() throws Exception {
        // name, type, IP, MAC, serial number; Alpha has two errors (time, transformer), Charlie one (time)
        ReportRun report = new ReportRun()
                .device("Alpha", "displayType", "UMG 509", "host", "c.example", "mac", "00:03", "serialNumber", "1002", "timeDiff", "300", "ct.primary.L1", "0")
                .device("Bravo", "displayType", "UMG 604", "host", "a.example", "mac", "00:02", "serialNumber", "1001")
                .device("Charlie", "displayType", "UMG 104", "host", "b.example", "mac", "00:01", "serialNumber", "1003", "timeDiff", "300");
        // Orders for sorting 0 to 5: by name; by display type 104, 509, 604; by error count, most
        // first, with Alpha 2, Charlie 1, Bravo 0; by host a, b, c; by MAC 01, 02, 03; by serial
        // number 1001, 1002, 1003.
        String[] expected = {"Alpha Bravo Charlie", "Charlie Alpha Bravo", "Alpha Charlie Bravo", "Bravo Charlie Alpha",
            "Charlie Bravo Alpha", "Bravo Alpha Charlie"};
        for (int sorting = 0; sorting < expected.length; sorting++) {
            // The same devices are run again for each option, with only the sorting changed.
            report.set("Lare.General.Sorting", String.valueOf(sorting)).run();
            List<String> order = new ArrayList<>();
            // Device rows start two rows below the heading, and column 7 holds the name.
            for (int row = report.rowOf(DEVICES) + 2; order.size() < 3; row++) {
                order.add(report.text(row, 7));
            }
            assertEquals(expected[sorting], String.join(" ", order), "sorting " + sorting);
        }
    }

    @Test
    void explanationsAndSignaturesOnlyWhileShown() throws Exception {
        // The acceptance explanation is formatted with 5 to match the rating value these runs
        // show.
        String[] explanations = {Bundle.Lare_LareReport_AcceptanceExplanation(5), Bundle.Lare_LareReport_DetailsExplanation(),
            Bundle.Lare_LareReport_TransformerSettingsExplanation(), Bundle.Lare_LareReport_ConnectionControlExplanation()};
        String[] signatures = {Bundle.Lare_LareReport_SignatureInspector(), Bundle.Lare_LareReport_SignatureCustomer()};
        for (String shown : new String[] {"true", "false"}) {
            ReportRun report = new ReportRun().set("Lare.General.ShowExplanation", shown, "Lare.General.ShowSignatures", shown)
                    .device("d").run();
            for (String text : explanations) {
                assertEquals(shown.equals("true"), report.contains(text), text);
            }
            for (String text : signatures) {
                assertEquals(shown.equals("true"), report.contains(text), text);
            }
        }
    }

    @Test
    void liveValueTimeoutIs75SecondsUnlessTheProjectSetsIt() throws Throwable {
        // Collects the first parameter of every LareReport log record whose message starts with
        // 'Live Value Timeout'.
        Function<List<LogRecord>, List<Object>> timeouts = records -> records.stream()
                .filter(r -> r.getMessage().startsWith("Live Value Timeout")).map(r -> r.getParameters()[0]).collect(Collectors.toList());
        // 75 s, the default, is not logged
        assertEquals(List.of(), timeouts.apply(LogRecords.of(LareReport.class, () -> new ReportRun().device("d").run())));
        // A project value of 1 is logged as 5, so the timeout in use is not simply the value that
        // was set.
        assertEquals(List.of(5), timeouts.apply(LogRecords.of(LareReport.class,
                () -> new ReportRun().set("LaReLiveValuesTimeoutSeconds", "1").device("d").run())));
    }
}
