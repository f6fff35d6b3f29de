// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

/** An outline colour of a chart element. */
public class Border {

    private Color m_Color;

    Border() {
    }

    public void setColor(Color color) {
        m_Color = color;
    }

    /**
     * This getter is package-private here, while the Aspose Cells Border exposes getColor
     * publicly.
     */
    Color getColor() {
        return m_Color;
    }
}
