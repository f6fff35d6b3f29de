/*
 * Runs the report on the sample settings and devices, then checks the written sheet. It checks the
 * header cells, the three device parts with the same row order and numbering, and the chart with
 * the traffic light. A second run then hides two parts and adds a base64 logo.
 */
package de.com.normedor.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Base64;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.junit.jupiter.api.Test;

class LareReportTest {

    /**
     * The sample devices in the order all three parts list them, which is alphabetical.
     */
    private static final List<String> SAMPLE_ORDER = List.of("Data logger", "Feeder A", "Feeder B", "Feeder C", "Panel CM");

    @Test
    void theSampleReportHasEveryPartWithOneRowPerDeviceAndTheChart() throws Exception {
        ReportRun report = new ReportRun();
        report.m_Settings.putAll(ReportRun.read("stubs/sample/settings.properties"));
        report.m_Devices.putAll(ReportRun.read("stubs/sample/devices.properties"));
        report.run();

        // Header cells filled from the sample settings.
        assertEquals("Launch report substation north", report.text(0, 18));
        assertEquals("Example Works Ltd.", report.text(4, 7));
        assertEquals("John Smith", report.text(6, 25));
        assertEquals("5", report.text(4, 55));
        assertEquals(Bundle.Lare_LareReport_AcceptanceProtocol(), report.text(11, 0));
        for (String part : List.of(Bundle.Lare_LareReport_DeviceDetails(), Bundle.Lare_LareReport_TransformerSettings(),
                Bundle.Lare_LareReport_ConnectionControl())) {
            // Device rows start two rows below each heading; column 0 numbers them from 1, and
            // column 7 holds the name.
            int first = report.rowOf(part) + 2;
            for (int i = 0; i < SAMPLE_ORDER.size(); i++) {
                assertEquals(SAMPLE_ORDER.get(i), report.text(first + i, 7), part);
                assertEquals(String.valueOf(i + 1), report.text(first + i, 0), part);
            }
        }
        // Feeder B: L2 voltage below 200 V
        assertEquals(2, report.state(report.rowOf(Bundle.Lare_LareReport_ConnectionControl(), "Feeder B"), 22));
        assertEquals(1, report.m_Sheet.getDrawingPatriarch().getCharts().size());
        assertEquals(2, report.m_Sheet.getDrawingPatriarch().getShapes().size()); // chart and traffic light
        // The five device rows take heading rows +2 to +6, and column 0 at +8 is empty.
        assertTrue(report.text(report.rowOf(Bundle.Lare_LareReport_ConnectionControl()) + 8, 0).isEmpty());

        // The logo is a data URL, so its 'data:...;base64,' prefix must be removed before
        // decoding.
        String logo = "data:image/png;base64," + Base64.getEncoder().encodeToString(
                LareReportTest.class.getResourceAsStream("/de/com/normedor/traffic_green.png").readAllBytes());
        report.set("Lare.General.ShowPartTransformation", "false", "Lare.General.ShowPartAcceptance", "false",
                "Lare.General.ShowLogo", "true", "Lare.General.Logo", logo).run();
        assertEquals(-1, report.rowOf(Bundle.Lare_LareReport_TransformerSettings()));
        assertEquals(-1, report.rowOf(Bundle.Lare_LareReport_AcceptanceProtocol()));
        // With the acceptance part hidden, the device part moves up to row 11, where the
        // acceptance heading was.
        assertEquals(11, report.rowOf(Bundle.Lare_LareReport_DeviceDetails()));
        // chart and logo, placed in the top left cell
        assertEquals(1, report.m_Sheet.getDrawingPatriarch().getShapes().stream()
                .filter(s -> s instanceof XSSFPicture && ((XSSFPicture) s).getClientAnchor().getRow1() == 0 && ((XSSFPicture) s).getClientAnchor().getCol1() == 0).count());
        // There are still two shapes, the chart and the logo; no traffic light remains once the
        // acceptance part is hidden.
        assertEquals(2, report.m_Sheet.getDrawingPatriarch().getShapes().size());
    }
}
