// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

/** One sheet (wraps an XSSFSheet). */
public class Worksheet {

    private final Workbook m_Workbook;
    private final XSSFSheet m_Sheet;
    private final Cells m_Cells;
    private ChartCollection m_Charts;
    private PictureCollection m_Pictures;

    Worksheet(Workbook workbook, XSSFSheet sheet) {
        m_Workbook = workbook;
        m_Sheet = sheet;
        m_Cells = new Cells(this);
    }

    /** Copies the rows (values, styles, heights) and column widths of the source sheet, which may belong to another workbook. */
    public void copy(Worksheet source) throws Exception {
        // Only sheet format, column widths and rows with their styles and heights are copied;
        // Aspose.Cells also carries over charts, pictures and other shapes.
        XSSFSheet src = source.getPoiSheet();
        XSSFWorkbook srcBook = src.getWorkbook();
        CTWorksheet from = src.getCTWorksheet();
        CTWorksheet to = m_Sheet.getCTWorksheet();
        if (from.isSetSheetFormatPr()) {
            to.setSheetFormatPr(from.getSheetFormatPr()); // default column width / row height
        }
        if (from.sizeOfColsArray() > 0) {
            CTCols cols = (CTCols) from.getColsArray(0).copy();
            for (CTCol col : cols.getColArray()) {
                if (col.isSetStyle()) {
                    XSSFCellStyle style = m_Workbook.importStyle(srcBook, srcBook.getCellStyleAt((int) col.getStyle()));
                    col.setStyle(style.getIndex());
                }
            }
            to.setColsArray(new CTCols[] { cols });
        }
        if (src.getLastRowNum() >= 0) {
            m_Cells.copyRows(source.getCells(), 0, 0, src.getLastRowNum() + 1);
        }
    }

    public Cells getCells() {
        return m_Cells;
    }

    public ChartCollection getCharts() {
        if (m_Charts == null) {
            m_Charts = new ChartCollection(this);
        }
        return m_Charts;
    }

    public PictureCollection getPictures() {
        if (m_Pictures == null) {
            m_Pictures = new PictureCollection(this);
        }
        return m_Pictures;
    }

    Workbook getWorkbook() {
        return m_Workbook;
    }

    XSSFSheet getPoiSheet() {
        return m_Sheet;
    }
}
