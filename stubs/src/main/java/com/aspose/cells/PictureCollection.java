// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** The pictures (PNG or JPEG) of a Worksheet. */
public class PictureCollection {

    private final Worksheet m_Worksheet;
    private int m_Count;

    PictureCollection(Worksheet worksheet) {
        m_Worksheet = worksheet;
    }

    /** Adds a picture stretched over the given 0-based cell range and returns its index. */
    public int add(int upperLeftRow, int upperLeftColumn, int lowerRightRow, int lowerRightColumn, InputStream stream) throws IOException {
        XSSFClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 0, upperLeftColumn, upperLeftRow, lowerRightColumn, lowerRightRow);
        anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
        return addPicture(anchor, stream);
    }

    /** Adds a picture at the given 0-based cell with a size in pixels and returns its index. */
    public int add(int upperLeftRow, int upperLeftColumn, InputStream stream, int widthPixels, int heightPixels) throws IOException {
        XSSFSheet sheet = m_Worksheet.getPoiSheet();
        int col = upperLeftColumn;
        double x = widthPixels;
        while (x >= sheet.getColumnWidthInPixels(col)) {
            x -= sheet.getColumnWidthInPixels(col++);
        }
        int row = upperLeftRow;
        double y = heightPixels;
        while (y >= rowHeightInPixels(sheet, row)) {
            y -= rowHeightInPixels(sheet, row++);
        }
        XSSFClientAnchor anchor = new XSSFClientAnchor(0, 0, (int) Math.round(x * Units.EMU_PER_PIXEL), (int) Math.round(y * Units.EMU_PER_PIXEL),
                upperLeftColumn, upperLeftRow, col, row);
        anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
        return addPicture(anchor, stream);
    }

    private int addPicture(XSSFClientAnchor anchor, InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException("No picture stream");
        }
        byte[] bytes = stream.readAllBytes();
        int type;
        if (bytes.length > 3 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            type = XSSFWorkbook.PICTURE_TYPE_PNG;
        } else if (bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8) {
            type = XSSFWorkbook.PICTURE_TYPE_JPEG;
        } else {
            // GIF, BMP and other formats that Aspose.Cells accepts are rejected here; only the PNG
            // and JPEG signatures pass.
            throw new IOException("Only PNG and JPEG pictures are supported");
        }
        XSSFSheet sheet = m_Worksheet.getPoiSheet();
        XSSFDrawing drawing = sheet.createDrawingPatriarch();
        drawing.createPicture(anchor, sheet.getWorkbook().addPicture(bytes, type));
        return m_Count++;
    }

    private static double rowHeightInPixels(XSSFSheet sheet, int row) {
        XSSFRow r = sheet.getRow(row);
        float points = r == null ? sheet.getDefaultRowHeightInPoints() : r.getHeightInPoints();
        return points * Units.PIXEL_DPI / Units.POINT_DPI;
    }
}
