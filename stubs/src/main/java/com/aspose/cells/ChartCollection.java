// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFDrawing;

/** The charts of a Worksheet. */
public class ChartCollection {

    /** The only supported chart type. */
    static final int PIE = 45;

    private final Worksheet m_Worksheet;
    private final List<Chart> m_Charts = new ArrayList<>();

    ChartCollection(Worksheet worksheet) {
        m_Worksheet = worksheet;
    }

    /** Adds a chart (type 45 = pie only) spanning the given 0-based cells and returns its index. */
    public int add(int type, int upperLeftRow, int upperLeftColumn, int lowerRightRow, int lowerRightColumn) {
        // Any type but pie throws here, whereas Aspose.Cells accepts all of its chart types.
        if (type != PIE) {
            throw new IllegalArgumentException("Only pie charts (45) are supported, not " + type);
        }
        XSSFDrawing drawing = m_Worksheet.getPoiSheet().createDrawingPatriarch();
        m_Charts.add(new Chart(m_Worksheet.getPoiSheet(), drawing.createChart(
                drawing.createAnchor(0, 0, 0, 0, upperLeftColumn, upperLeftRow, lowerRightColumn, lowerRightRow))));
        return m_Charts.size() - 1;
    }

    public Chart get(int index) {
        return m_Charts.get(index);
    }
}
