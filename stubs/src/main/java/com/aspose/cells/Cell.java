// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.xssf.usermodel.XSSFCell;

/** One cell (wraps an XSSFCell). */
public class Cell {

    private final Workbook m_Workbook;
    private final XSSFCell m_Cell;

    Cell(Workbook workbook, XSSFCell cell) {
        m_Workbook = workbook;
        m_Cell = cell;
    }

    /** A detached description of the cell's current style; change it and pass it to setStyle. */
    public Style getStyle() {
        // This always returns a blank Style, unlike Aspose Cells, whose getStyle returns a copy of
        // the cell's current style. Reading settings from it here gives defaults, not the cell's
        // values; setStyle then applies the changes on top of the existing style.
        return new Style();
    }

    /** Gives the cell its current style plus the fill and font changes made on the Style. */
    public void setStyle(Style style, boolean explicitFlag) {
        m_Cell.setCellStyle(m_Workbook.deriveStyle(m_Cell.getCellStyle(), style));
    }

    /** String, Number and Boolean keep their type, null blanks the cell, anything else is written as text. */
    public void setValue(Object value) {
        if (value == null) {
            m_Cell.setBlank();
        } else if (value instanceof String) {
            m_Cell.setCellValue((String) value);
        } else if (value instanceof Number) {
            m_Cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            m_Cell.setCellValue((Boolean) value);
        } else {
            m_Cell.setCellValue(value.toString());
        }
    }
}
