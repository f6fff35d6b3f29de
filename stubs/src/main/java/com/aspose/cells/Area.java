// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

/** A solid fill colour of a chart element. */
public class Area {

    private Color m_ForegroundColor;

    Area() {
    }

    public void setForegroundColor(Color color) {
        m_ForegroundColor = color;
    }

    /**
     * This getter is package-private here, while Aspose Cells exposes getForegroundColor publicly.
     */
    Color getForegroundColor() {
        return m_ForegroundColor;
    }
}
