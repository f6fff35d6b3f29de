// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

/** One data point (pie slice). */
public class ChartPoint {

    private final Area m_Area = new Area();

    ChartPoint() {
    }

    public Area getArea() {
        return m_Area;
    }
}
