// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** An xlsx workbook (wraps an XSSFWorkbook). */
public class Workbook {

    private final XSSFWorkbook m_Workbook;
    private final WorksheetCollection m_Worksheets;
    /** Styles copied from other workbooks: source workbook -> source style index -> local style. */
    private final Map<XSSFWorkbook, Map<Short, XSSFCellStyle>> m_ImportedStyles = new IdentityHashMap<>();
    /** Styles derived by Cell.setStyle, keyed by base style index and the changes. */
    private final Map<String, XSSFCellStyle> m_DerivedStyles = new HashMap<>();
    private final Map<String, XSSFFont> m_DerivedFonts = new HashMap<>();

    /** A new, empty workbook without any sheet. */
    public Workbook() {
        // Unlike Aspose.Cells, whose new Workbook already holds one empty sheet, this starts with
        // none.
        this(new XSSFWorkbook());
    }

    /** Opens an xlsx workbook. */
    public Workbook(InputStream stream) throws Exception {
        this(new XSSFWorkbook(stream));
    }

    private Workbook(XSSFWorkbook workbook) {
        m_Workbook = workbook;
        m_Worksheets = new WorksheetCollection(this);
    }

    public WorksheetCollection getWorksheets() {
        return m_Worksheets;
    }

    /** Writes the workbook as xlsx. */
    public void save(String fileName) throws Exception {
        try (OutputStream out = new FileOutputStream(fileName)) {
            // Always xlsx whatever the extension, while Aspose.Cells picks the save format from
            // the file name.
            m_Workbook.write(out);
        }
    }

    XSSFWorkbook getPoiWorkbook() {
        return m_Workbook;
    }

    /** The local equivalent of a style of the given (possibly other) workbook. */
    XSSFCellStyle importStyle(XSSFWorkbook source, XSSFCellStyle style) {
        if (source == m_Workbook) {
            return style;
        }
        return m_ImportedStyles.computeIfAbsent(source, k -> new HashMap<>()).computeIfAbsent(style.getIndex(), k -> {
            XSSFCellStyle copy = m_Workbook.createCellStyle();
            copy.cloneStyleFrom(style);
            return copy;
        });
    }

    /** The base style plus the fill and font changes of the given Style; identical results are shared. */
    XSSFCellStyle deriveStyle(XSSFCellStyle base, Style style) {
        if (!style.isModified()) {
            return base;
        }
        return m_DerivedStyles.computeIfAbsent(base.getIndex() + "|" + style.getKey(), k -> {
            XSSFCellStyle derived = m_Workbook.createCellStyle();
            derived.cloneStyleFrom(base);
            if (style.getForegroundColor() != null) {
                derived.setFillForegroundColor(style.getForegroundColor().toXssfColor());
            }
            if (style.getPattern() == BackgroundType.SOLID) {
                derived.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            }
            if (style.getFont().isModified()) {
                derived.setFont(deriveFont(base.getFont(), style.getFont()));
            }
            return derived;
        });
    }

    private XSSFFont deriveFont(XSSFFont base, Font font) {
        return m_DerivedFonts.computeIfAbsent(base.getIndex() + "|" + font.getKey(), k -> {
            XSSFFont derived = m_Workbook.createFont();
            derived.getCTFont().set(base.getCTFont());
            font.applyTo(derived);
            return derived;
        });
    }
}
