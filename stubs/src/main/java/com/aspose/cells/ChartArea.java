// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.xddf.usermodel.XDDFLineProperties;
import org.apache.poi.xddf.usermodel.XDDFShapeProperties;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace;

/** The whole chart space: background fill and outline. */
public class ChartArea {

    private final Area m_Area = new Area();
    private final Border m_Border = new Border();

    ChartArea() {
    }

    public Area getArea() {
        return m_Area;
    }

    public Border getBorder() {
        return m_Border;
    }

    void writeTo(XSSFChart chart) {
        if (m_Area.getForegroundColor() == null && m_Border.getColor() == null) {
            return;
        }
        CTChartSpace space = chart.getCTChartSpace();
        XDDFShapeProperties properties = new XDDFShapeProperties(space.isSetSpPr() ? space.getSpPr() : space.addNewSpPr());
        if (m_Area.getForegroundColor() != null) {
            properties.setFillProperties(m_Area.getForegroundColor().toSolidFill());
        }
        if (m_Border.getColor() != null) {
            properties.setLineProperties(new XDDFLineProperties(m_Border.getColor().toSolidFill()));
        }
    }
}
