// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDLbls;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.STDLblPos;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBody;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

/** Data labels of a Series (written as c:dLbls). */
public class DataLabels {

    /** The position value meaning "best fit"; other values keep the default position. */
    static final int POSITION_BEST_FIT = 3;
    /** The separator value meaning "new line"; other values keep the default separator. */
    static final int SEPARATOR_NEW_LINE = 5;

    private final Font m_Font = new Font();
    private boolean m_ShowCategoryName;
    private boolean m_ShowValue;
    private int m_Position = -1;
    private int m_Separator = -1;

    DataLabels() {
    }

    public Font getFont() {
        return m_Font;
    }

    public void setShowCategoryName(boolean show) {
        m_ShowCategoryName = show;
    }

    public void setShowValue(boolean show) {
        m_ShowValue = show;
    }

    /** 3 = best fit. */
    public void setPosition(int position) {
        m_Position = position;
    }

    /** 5 = new line. */
    public void setSeparator(int separator) {
        m_Separator = separator;
    }

    void writeTo(CTPieSer series, boolean leaderLines) {
        if (!m_ShowCategoryName && !m_ShowValue) {
            return;
        }
        if (series.isSetDLbls()) {
            series.unsetDLbls();
        }
        CTDLbls labels = series.addNewDLbls();
        if (m_Font.isModified()) {
            CTTextBody text = labels.addNewTxPr();
            text.addNewBodyPr();
            text.addNewLstStyle();
            CTTextCharacterProperties run = text.addNewP().addNewPPr().addNewDefRPr();
            if (m_Font.getSize() != null) {
                run.setSz(m_Font.getSize() * 100);
            }
            if (m_Font.getBold() != null) {
                run.setB(m_Font.getBold());
            }
            if (m_Font.getColor() != null) {
                run.addNewSolidFill().addNewSrgbClr().setVal(m_Font.getColor().toBytes());
            }
        }
        // Only best fit is written; any other position value keeps the default here, while
        // Aspose.Cells honours every label position.
        if (m_Position == POSITION_BEST_FIT) {
            labels.addNewDLblPos().setVal(STDLblPos.BEST_FIT);
        }
        labels.addNewShowLegendKey().setVal(false);
        labels.addNewShowVal().setVal(m_ShowValue);
        labels.addNewShowCatName().setVal(m_ShowCategoryName);
        labels.addNewShowSerName().setVal(false);
        labels.addNewShowPercent().setVal(false);
        labels.addNewShowBubbleSize().setVal(false);
        // Likewise only the new-line separator is honoured; the other separators that Aspose.Cells
        // offers are dropped here.
        if (m_Separator == SEPARATOR_NEW_LINE) {
            labels.setSeparator("\n");
        }
        labels.addNewShowLeaderLines().setVal(leaderLines);
    }
}
