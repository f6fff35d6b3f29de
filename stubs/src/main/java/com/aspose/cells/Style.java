// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

/** Fill and font changes to apply to a cell's current style (see Cell.setStyle). */
public class Style {

    private Color m_ForegroundColor;
    private int m_Pattern = -1;
    private final Font m_Font = new Font();

    Style() {
    }

    public void setForegroundColor(Color color) {
        m_ForegroundColor = color;
    }

    /** Only BackgroundType.SOLID has an effect. */
    public void setPattern(int pattern) {
        // Patterns other than solid are ignored, whereas Aspose.Cells applies every BackgroundType
        // pattern.
        m_Pattern = pattern;
    }

    public Font getFont() {
        return m_Font;
    }

    Color getForegroundColor() {
        return m_ForegroundColor;
    }

    int getPattern() {
        return m_Pattern;
    }

    boolean isModified() {
        return m_ForegroundColor != null || m_Pattern == BackgroundType.SOLID || m_Font.isModified();
    }

    String getKey() {
        return m_ForegroundColor + "|" + m_Pattern + "|" + m_Font.getKey();
    }
}
