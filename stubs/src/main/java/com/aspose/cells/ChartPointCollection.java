// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.util.HashMap;
import java.util.Map;

/** Per-point settings of a Series; points beyond the data are kept but not written. */
public class ChartPointCollection {

    private final Map<Integer, ChartPoint> m_Points = new HashMap<>();

    ChartPointCollection() {
    }

    public ChartPoint get(int index) {
        return m_Points.computeIfAbsent(index, k -> new ChartPoint());
    }

    Color getColor(int index) {
        ChartPoint point = m_Points.get(index);
        return point == null ? null : point.getArea().getForegroundColor();
    }
}
