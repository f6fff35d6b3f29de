// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xssf.usermodel.XSSFColor;

/** An opaque RGB colour. */
public final class Color {

    private final int m_Red;
    private final int m_Green;
    private final int m_Blue;

    private Color(int red, int green, int blue) {
        m_Red = red;
        m_Green = green;
        m_Blue = blue;
    }

    public static Color fromArgb(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public static Color getWhite() {
        return new Color(255, 255, 255);
    }

    byte[] toBytes() {
        return new byte[] { (byte) m_Red, (byte) m_Green, (byte) m_Blue };
    }

    XSSFColor toXssfColor() {
        return new XSSFColor(toBytes(), null);
    }

    XDDFSolidFillProperties toSolidFill() {
        return new XDDFSolidFillProperties(XDDFColor.from(toBytes()));
    }

    @Override
    public String toString() {
        return String.format("%02X%02X%02X", m_Red & 0xFF, m_Green & 0xFF, m_Blue & 0xFF);
    }
}
