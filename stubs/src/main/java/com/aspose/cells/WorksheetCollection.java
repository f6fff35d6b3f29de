// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

/** The sheets of a Workbook. */
public class WorksheetCollection {

    private final Workbook m_Workbook;
    private final List<Worksheet> m_Sheets = new ArrayList<>();

    WorksheetCollection(Workbook workbook) {
        m_Workbook = workbook;
        for (int i = 0; i < workbook.getPoiWorkbook().getNumberOfSheets(); i++) {
            m_Sheets.add(new Worksheet(workbook, workbook.getPoiWorkbook().getSheetAt(i)));
        }
    }

    /** Appends a new empty sheet. */
    public Worksheet add(String name) {
        Worksheet sheet = new Worksheet(m_Workbook, m_Workbook.getPoiWorkbook().createSheet(name));
        m_Sheets.add(sheet);
        return sheet;
    }

    public Worksheet get(int index) {
        return m_Sheets.get(index);
    }
}
