// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.DisplayBlanks;
import org.apache.poi.xddf.usermodel.chart.LegendPosition;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFPieChartData;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTFirstSliceAng;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea;

/** A pie chart; settings are collected and written to the POI chart by calculate(). */
public class Chart {

    private final XSSFSheet m_Sheet;
    private final XSSFChart m_Chart;
    private final ChartArea m_ChartArea = new ChartArea();
    private final SeriesCollection m_NSeries = new SeriesCollection();
    private int m_PlotEmptyCellsType;
    private boolean m_PlotVisibleCells = true;
    private int m_Elevation;
    private int m_RotationAngle;
    private boolean m_ShowLegend = true;

    Chart(XSSFSheet sheet, XSSFChart chart) {
        m_Sheet = sheet;
        m_Chart = chart;
    }

    /** 0 = gap, 1 = zero, 2 = span (c:dispBlanksAs). */
    public void setPlotEmptyCellsType(int type) {
        m_PlotEmptyCellsType = type;
    }

    /** false: values in hidden rows/columns are plotted too. */
    public void setPlotVisibleCells(boolean visibleOnly) {
        m_PlotVisibleCells = visibleOnly;
    }

    /** Stored only: a 2-D pie has no elevation. */
    public void setElevation(int elevation) {
        m_Elevation = elevation;
    }

    /** Angle of the first pie slice in degrees. */
    public void setRotationAngle(int angle) {
        m_RotationAngle = angle;
    }

    public void setShowLegend(boolean show) {
        m_ShowLegend = show;
    }

    public ChartArea getChartArea() {
        return m_ChartArea;
    }

    public SeriesCollection getNSeries() {
        return m_NSeries;
    }

    /** (Re)builds the POI pie plot from all settings made so far. */
    public void calculate() {
        // In Aspose Cells, chart settings take effect as they are made, and calculate only works
        // out the layout. Here nothing set on the Chart reaches the workbook until this runs, so a
        // chart saved without calling it lacks those settings.
        CTPlotArea plotArea = m_Chart.getCTChart().getPlotArea();
        while (plotArea.sizeOfPieChartArray() > 0) {
            plotArea.removePieChart(0);
        }
        XDDFPieChartData data = (XDDFPieChartData) m_Chart.createData(ChartTypes.PIE, null, null);
        data.setVaryColors(true);
        List<XDDFChartData.Series> plotted = new ArrayList<>();
        for (int i = 0; i < m_NSeries.getCount(); i++) {
            XDDFNumericalDataSource<Double> values = XDDFDataSourcesFactory.fromNumericCellRange(m_Sheet, CellRangeAddress.valueOf(m_NSeries.get(i).getArea()));
            XDDFDataSource<String> categories = XDDFDataSourcesFactory.fromStringCellRange(m_Sheet, CellRangeAddress.valueOf(m_NSeries.getCategoryData()));
            plotted.add(data.addSeries(categories, values));
        }
        m_Chart.plot(data);
        // XDDFPieChartData.setFirstSliceAngle needs a schema type missing from poi-ooxml-lite: write the attribute text directly
        CTPieChart pie = plotArea.getPieChartArray(0);
        CTFirstSliceAng angle = pie.isSetFirstSliceAng() ? pie.getFirstSliceAng() : pie.addNewFirstSliceAng();
        try (XmlCursor cursor = angle.newCursor()) {
            cursor.setAttributeText(new QName("val"), String.valueOf(((m_RotationAngle % 360) + 360) % 360));
        }
        for (int i = 0; i < plotted.size(); i++) {
            m_NSeries.get(i).writeTo((XDDFPieChartData.Series) plotted.get(i));
        }
        m_Chart.displayBlanksAs(m_PlotEmptyCellsType == 1 ? DisplayBlanks.ZERO : m_PlotEmptyCellsType == 2 ? DisplayBlanks.SPAN : DisplayBlanks.GAP);
        m_Chart.setPlotOnlyVisibleCells(m_PlotVisibleCells);
        if (m_ShowLegend) {
            m_Chart.getOrAddLegend().setPosition(LegendPosition.RIGHT);
        } else {
            m_Chart.deleteLegend();
        }
        m_Chart.setAutoTitleDeleted(true);
        if (!m_Chart.getCTChartSpace().isSetRoundedCorners()) {
            m_Chart.getCTChartSpace().addNewRoundedCorners().setVal(false);
        }
        m_ChartArea.writeTo(m_Chart);
    }
}
