// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** The cells of a Worksheet. */
public class Cells {

    private final Worksheet m_Worksheet;

    Cells(Worksheet worksheet) {
        m_Worksheet = worksheet;
    }

    /** The cell at a 0-based row and column; row and cell are created when missing. */
    public Cell get(int row, int column) {
        XSSFSheet sheet = m_Worksheet.getPoiSheet();
        XSSFRow r = sheet.getRow(row);
        if (r == null) {
            r = sheet.createRow(row);
        }
        XSSFCell c = r.getCell(column);
        if (c == null) {
            c = r.createCell(column);
        }
        return new Cell(m_Worksheet.getWorkbook(), c);
    }

    /** The cell named like "A1". */
    public Cell get(String cellName) {
        CellReference ref = new CellReference(cellName);
        return get(ref.getRow(), ref.getCol());
    }

    /** Replaces rowNumber rows from destinationRowIndex on by copies of source rows (values, styles, heights). */
    public void copyRows(Cells source, int sourceRowIndex, int destinationRowIndex, int rowNumber) throws Exception {
        XSSFSheet src = source.m_Worksheet.getPoiSheet();
        XSSFSheet dst = m_Worksheet.getPoiSheet();
        Workbook book = m_Worksheet.getWorkbook();
        XSSFWorkbook srcBook = src.getWorkbook();
        for (int i = 0; i < rowNumber; i++) {
            XSSFRow old = dst.getRow(destinationRowIndex + i);
            if (old != null) {
                dst.removeRow(old);
            }
            XSSFRow from = src.getRow(sourceRowIndex + i);
            if (from == null) {
                continue;
            }
            XSSFRow to = dst.createRow(destinationRowIndex + i);
            if (from.getCTRow().isSetHt()) {
                to.setHeight(from.getHeight());
            }
            to.setZeroHeight(from.getZeroHeight());
            if (from.isFormatted()) {
                to.setRowStyle(book.importStyle(srcBook, from.getRowStyle()));
            }
            for (org.apache.poi.ss.usermodel.Cell fc : from) {
                XSSFCell c = to.createCell(fc.getColumnIndex());
                c.setCellStyle(book.importStyle(srcBook, (org.apache.poi.xssf.usermodel.XSSFCellStyle) fc.getCellStyle()));
                switch (fc.getCellType()) {
                    case STRING: c.setCellValue(fc.getStringCellValue()); break;
                    case NUMERIC: c.setCellValue(fc.getNumericCellValue()); break;
                    case BOOLEAN: c.setCellValue(fc.getBooleanCellValue()); break;
                    case FORMULA: c.setCellFormula(fc.getCellFormula()); break;
                    case ERROR: c.setCellErrorValue(fc.getErrorCellValue()); break;
                    default: break;
                }
            }
        }
    }

    /** Replaces one row by a copy of a source row. */
    public void copyRow(Cells source, int sourceRowIndex, int destinationRowIndex) throws Exception {
        copyRows(source, sourceRowIndex, destinationRowIndex, 1);
    }

    /** Removes totalRows rows from rowIndex on and moves the rows below up. */
    public void deleteRows(int rowIndex, int totalRows) {
        XSSFSheet sheet = m_Worksheet.getPoiSheet();
        int last = rowIndex + totalRows - 1;
        for (int i = rowIndex; i <= Math.min(last, sheet.getLastRowNum()); i++) {
            XSSFRow row = sheet.getRow(i);
            if (row != null) {
                sheet.removeRow(row);
            }
        }
        if (sheet.getLastRowNum() > last) {
            sheet.shiftRows(last + 1, sheet.getLastRowNum(), -totalRows);
        }
    }

    /** Hides totalRows rows from row on. */
    public void hideRows(int row, int totalRows) {
        XSSFSheet sheet = m_Worksheet.getPoiSheet();
        for (int i = row; i < row + totalRows; i++) {
            XSSFRow r = sheet.getRow(i);
            (r == null ? sheet.createRow(i) : r).setZeroHeight(true);
        }
    }
}
