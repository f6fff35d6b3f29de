// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

/** The data series of a Chart; ranges are A1 ranges of the chart's sheet. */
public class SeriesCollection {

    private final List<Series> m_Series = new ArrayList<>();
    private String m_CategoryData;

    SeriesCollection() {
    }

    /** Adds one series with the numeric values in area (e.g. "AL40:AL42") and returns its index. */
    public int add(String area, boolean isVertical) {
        // isVertical is ignored; the whole area becomes one series, where Aspose.Cells may add
        // several.
        m_Series.add(new Series(area));
        return m_Series.size() - 1;
    }

    /** The category names (A1 range) of all series. */
    public void setCategoryData(String area) {
        m_CategoryData = area;
    }

    public Series get(int index) {
        return m_Series.get(index);
    }

    int getCount() {
        return m_Series.size();
    }

    String getCategoryData() {
        return m_CategoryData;
    }
}
