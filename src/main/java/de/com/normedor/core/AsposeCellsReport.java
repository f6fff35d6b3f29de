/*
 * Builds a spreadsheet report in two calls that a subclass makes in order. openWorkbook loads a
 * template workbook from the class path into m_Template and starts an empty m_Workbook. The
 * subclass fills m_Workbook, then closeWorkbook saves it under the output name and hands that file
 * to the FileAction. The format services are fetched once from the NetBeans default Lookup.
 * Calling closeWorkbook before openWorkbook fails, because m_Workbook is still null.
 */
package de.com.normedor.core;

import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.format.core.format.api.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.IValueFormatContextProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

/**
 * Base of a report written as a workbook: opens the template from the class path, writes the
 * report to the output file and hands that file on.
 */
public abstract class AsposeCellsReport {

    protected final Project m_Project;
    /**
     * Lookup.lookup yields null when no provider is registered, so this service and the float
     * format factory may both be null.
     */
    protected final IValueFormatContextProvider m_ValueFormatContextProv;
    protected final IFloatFormatFactory m_FloatFormatFac;
    /**
     * Null until openWorkbook; each call to openWorkbook replaces it with a new empty workbook.
     */
    protected Workbook m_Workbook;
    protected Workbook m_Template;
    private final String m_OutputFilename;
    private final FileAction m_FileAction;

    protected AsposeCellsReport(Project project, String outputFilename, FileAction fileAction) {
        m_Project = project;
        m_OutputFilename = outputFilename;
        m_FileAction = fileAction;
        m_ValueFormatContextProv = Lookup.getDefault().lookup(IValueFormatContextProvider.class);
        m_FloatFormatFac = Lookup.getDefault().lookup(IFloatFormatFactory.class);
    } // end constructor

    /**
     * Reads the template from the class path and starts an empty report workbook.
     */
    protected void openWorkbook(final String resource) throws Exception {
        // A resource path without a leading '/' is resolved against this class's package, and the
        // stream is closed once the template has been read.
        try (InputStream is = AsposeCellsReport.class.getResourceAsStream(resource)) {
            if (is == null) {
                throw new FileNotFoundException("Template not found: " + resource);
            }
            m_Template = new Workbook(is);
        }
        m_Workbook = new Workbook();
    } // end openWorkbook

    /**
     * Writes the report to the output file and hands the file to the file action.
     */
    protected void closeWorkbook() throws Exception {
        // The file is saved first so that the action receives the finished file.
        m_Workbook.save(m_OutputFilename);
        m_FileAction.perform(new File(m_OutputFilename));
    } // end closeWorkbook

    /**
     * Places a base64 coded picture (with or without a "data:...;base64," prefix) at the cell, with
     * that size in pixels.
     */
    protected void addBase64DataImageToWorksheet(final Worksheet worksheet, final int row, final int col, final String base64, final int width, final int height) throws IOException {
        // For 'data:image/png;base64,AAAA' only 'AAAA', the text after the first comma, is kept. A
        // 'data:' string with no comma is kept whole, because indexOf gives -1 and substring(0)
        // returns the entire text.
        final String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        // The MIME decoder skips line breaks and any other characters outside the base64 alphabet,
        // so wrapped data decodes.
        final byte[] image = Base64.getMimeDecoder().decode(data);
        worksheet.getPictures().add(row, col, new ByteArrayInputStream(image), width, height);
    } // end addBase64DataImageToWorksheet

    /**
     * The short device type the device chart groups by: the display name up to its first '-'.
     */
    protected String getDeviceTypeShort(final String displayType) {
        final int index = displayType.indexOf('-');
        // 'ABC 12 - extra' gives 'ABC 12'. A name with no '-' comes back trimmed, and a name
        // starting with '-' gives an empty string.
        return (index < 0 ? displayType : displayType.substring(0, index)).trim();
    } // end getDeviceTypeShort
} // end class AsposeCellsReport
