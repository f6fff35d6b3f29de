// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.xssf.usermodel.XSSFFont;

/** Font changes (unset values keep the existing font). */
public class Font {

    private Boolean m_Bold;
    private Color m_Color;
    private Integer m_Size;

    Font() {
    }

    public void setBold(boolean bold) {
        m_Bold = bold;
    }

    public void setColor(Color color) {
        m_Color = color;
    }

    /** Size in points. */
    public void setSize(int size) {
        m_Size = size;
    }

    Boolean getBold() {
        return m_Bold;
    }

    Color getColor() {
        return m_Color;
    }

    Integer getSize() {
        return m_Size;
    }

    boolean isModified() {
        return m_Bold != null || m_Color != null || m_Size != null;
    }

    String getKey() {
        return m_Bold + "|" + m_Color + "|" + m_Size;
    }

    void applyTo(XSSFFont font) {
        if (m_Bold != null) {
            font.setBold(m_Bold);
        }
        if (m_Color != null) {
            font.setColor(m_Color.toXssfColor());
        }
        if (m_Size != null) {
            font.setFontHeightInPoints(m_Size.shortValue());
        }
    }
}
