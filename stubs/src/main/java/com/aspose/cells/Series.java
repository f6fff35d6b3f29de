// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.xddf.usermodel.chart.XDDFPieChartData;

/** One data series: values range, point colours and data labels. */
public class Series {

    private final String m_Area;
    private final ChartPointCollection m_Points = new ChartPointCollection();
    private final DataLabels m_DataLabels = new DataLabels();
    private boolean m_HasLeaderLines;

    Series(String area) {
        m_Area = area;
    }

    public ChartPointCollection getPoints() {
        return m_Points;
    }

    public DataLabels getDataLabels() {
        return m_DataLabels;
    }

    public void setHasLeaderLines(boolean hasLeaderLines) {
        m_HasLeaderLines = hasLeaderLines;
    }

    String getArea() {
        return m_Area;
    }

    /** Writes point colours (only for existing points) and data labels to a plotted POI series. */
    void writeTo(XDDFPieChartData.Series series) {
        int count = series.getValuesData().getPointCount();
        for (int i = 0; i < count; i++) {
            Color color = m_Points.getColor(i);
            if (color != null) {
                series.getDataPoint(i).setFillProperties(color.toSolidFill());
            }
        }
        m_DataLabels.writeTo(series.getCTPieSer(), m_HasLeaderLines);
    }
}
