/*
 * Supplies the report's texts. Each static method passes its fixed key, and for some methods a
 * single argument, to NbBundle.getMessage. That call reads the Bundle properties beside this class
 * for the current locale and fills {0} with the argument through MessageFormat. A key missing from
 * the properties makes the call throw MissingResourceException. The tests call these same methods
 * to find headings, notes and status texts in the written sheet, so they follow whatever the
 * properties contain.
 */
package de.com.normedor.core;

import org.openide.util.NbBundle;

/**
 * Localized messages of the report. Each method returns the text stored under the key of the same
 * name in the Bundle properties of this package, with the dots of the key written as underscores.
 */
class Bundle {

    /**
     * The tests format this text with 5 and find it in the sheet only while explanations are
     * shown.
     */
    static String Lare_LareReport_AcceptanceExplanation(Object trafficRatingValue) {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.AcceptanceExplanation", trafficRatingValue);
    }

    /**
     * Heading of the acceptance part. In the sample report it sits in row 11, column 0, and it is
     * absent once that part is hidden.
     */
    static String Lare_LareReport_AcceptanceProtocol() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.AcceptanceProtocol");
    }

    /**
     * Both this text and ApplicationVersion place the application title into their message.
     */
    static String Lare_LareReport_ApplicationLicense(Object applicationTitle) {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ApplicationLicense", applicationTitle);
    }

    static String Lare_LareReport_ApplicationVersion(Object applicationTitle) {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ApplicationVersion", applicationTitle);
    }

    static String Lare_LareReport_Comments() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Comments");
    }

    static String Lare_LareReport_Connection() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Connection");
    }

    /**
     * Heading of the connection part. The tests locate that part by this text, and its device rows
     * start two rows below it.
     */
    static String Lare_LareReport_ConnectionControl() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ConnectionControl");
    }

    /**
     * Like the other explanation texts, this one is expected in the sheet only while the
     * explanation setting is true.
     */
    static String Lare_LareReport_ConnectionControlExplanation() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ConnectionControlExplanation");
    }

    static String Lare_LareReport_CtPrimL1() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CtPrimL1");
    }

    static String Lare_LareReport_CtPrimL2() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CtPrimL2");
    }

    static String Lare_LareReport_CtPrimL3() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CtPrimL3");
    }

    static String Lare_LareReport_CtSecL1() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CtSecL1");
    }

    static String Lare_LareReport_CtSecL2() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CtSecL2");
    }

    static String Lare_LareReport_CtSecL3() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CtSecL3");
    }

    static String Lare_LareReport_CustomerCompany() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerCompany");
    }

    static String Lare_LareReport_CustomerContact() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerContact");
    }

    static String Lare_LareReport_CustomerData() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerData");
    }

    static String Lare_LareReport_CustomerEmail() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerEmail");
    }

    static String Lare_LareReport_CustomerPhone() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerPhone");
    }

    static String Lare_LareReport_CustomerStreet() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerStreet");
    }

    static String Lare_LareReport_CustomerZipCity() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.CustomerZipCity");
    }

    static String Lare_LareReport_DF() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DF");
    }

    static String Lare_LareReport_Database() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Database");
    }

    /**
     * Explanation of the device part, written only while explanations are shown.
     */
    static String Lare_LareReport_DetailsExplanation() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DetailsExplanation");
    }

    static String Lare_LareReport_DeviceDescription() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceDescription");
    }

    /**
     * Heading of the device details part. Once the acceptance part is hidden, this heading moves
     * up to row 11.
     */
    static String Lare_LareReport_DeviceDetails() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceDetails");
    }

    static String Lare_LareReport_DeviceDiff() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceDiff");
    }

    static String Lare_LareReport_DeviceId() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceId");
    }

    static String Lare_LareReport_DeviceName() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceName");
    }

    static String Lare_LareReport_DeviceTime() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceTime");
    }

    static String Lare_LareReport_DeviceType() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.DeviceType");
    }

    static String Lare_LareReport_FW() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.FW");
    }

    static String Lare_LareReport_FreeUpdatesUntil() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.FreeUpdatesUntil");
    }

    static String Lare_LareReport_ILN1() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ILN1");
    }

    static String Lare_LareReport_ILN2() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ILN2");
    }

    static String Lare_LareReport_ILN3() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ILN3");
    }

    static String Lare_LareReport_IpAddresse() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.IpAddresse");
    }

    static String Lare_LareReport_LicenseNumber() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.LicenseNumber");
    }

    static String Lare_LareReport_MAC() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.MAC");
    }

    static String Lare_LareReport_MbId() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.MbId");
    }

    static String Lare_LareReport_No() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.No");
    }

    /**
     * Written in the host column for a device whose host is empty. A device connected as None or
     * by hard disk gets '-' there instead.
     */
    static String Lare_LareReport_None() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.None");
    }

    /**
     * Note for a device whose CT secondary equals its primary, for example when both are 100.
     */
    static String Lare_LareReport_NoteCtPrimEqualCtSec() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.NoteCtPrimEqualCtSec");
    }

    /**
     * Note for a transformer field left empty, such as a blank ct.secondary.L2.
     */
    static String Lare_LareReport_NoteNoEntryInField() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.NoteNoEntryInField");
    }

    /**
     * Note for the device types whose transformers are not read. It stands in place of the VT note
     * those devices would get from their default transformer values.
     */
    static String Lare_LareReport_NoteNotSupported() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.NoteNotSupported");
    }

    /**
     * Note for a VT primary that differs from its secondary. A device left at the default
     * transformer values gets it, while one with vt.secondary.L1 set to 400 gets an empty note
     * cell.
     */
    static String Lare_LareReport_NoteVtPrimNotEqualVtSec() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.NoteVtPrimNotEqualVtSec");
    }

    static String Lare_LareReport_P1() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.P1");
    }

    static String Lare_LareReport_P2() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.P2");
    }

    static String Lare_LareReport_P3() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.P3");
    }

    static String Lare_LareReport_PF1() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.PF1");
    }

    static String Lare_LareReport_PF2() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.PF2");
    }

    static String Lare_LareReport_PF3() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.PF3");
    }

    static String Lare_LareReport_Protocol() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Protocol");
    }

    static String Lare_LareReport_Rating() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Rating");
    }

    static String Lare_LareReport_Remarks() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Remarks");
    }

    static String Lare_LareReport_SN() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.SN");
    }

    /**
     * Both signature texts appear only while signatures are shown.
     */
    static String Lare_LareReport_SignatureCustomer() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.SignatureCustomer");
    }

    static String Lare_LareReport_SignatureInspector() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.SignatureInspector");
    }

    static String Lare_LareReport_SoftwareDetails() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.SoftwareDetails");
    }

    static String Lare_LareReport_StatusConnection() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.StatusConnection");
    }

    /**
     * Written into column 47 of the device part for an unreachable device, with state 2; that
     * row's summary state is 2 as well.
     */
    static String Lare_LareReport_StatusConnectionNotOk() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.StatusConnectionNotOk");
    }

    /**
     * Written into column 47 for a reachable device, with state 0.
     */
    static String Lare_LareReport_StatusConnectionOk() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.StatusConnectionOk");
    }

    static String Lare_LareReport_Test() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Test");
    }

    static String Lare_LareReport_TestCompany() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TestCompany");
    }

    static String Lare_LareReport_TestCreationDate() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TestCreationDate");
    }

    static String Lare_LareReport_TestEmail() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TestEmail");
    }

    static String Lare_LareReport_TestInspector() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TestInspector");
    }

    static String Lare_LareReport_TestLocation() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TestLocation");
    }

    static String Lare_LareReport_TestPhone() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TestPhone");
    }

    static String Lare_LareReport_TotalDeviceCount() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TotalDeviceCount");
    }

    /**
     * Heading of the transformer part; its device rows start two rows below it.
     */
    static String Lare_LareReport_TransformerSettings() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TransformerSettings");
    }

    /**
     * Explanation of the transformer part, present only while explanations are shown.
     */
    static String Lare_LareReport_TransformerSettingsExplanation() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.TransformerSettingsExplanation");
    }

    static String Lare_LareReport_ULL12() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ULL12");
    }

    static String Lare_LareReport_ULL23() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ULL23");
    }

    static String Lare_LareReport_ULL31() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ULL31");
    }

    static String Lare_LareReport_ULN1() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ULN1");
    }

    static String Lare_LareReport_ULN2() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ULN2");
    }

    static String Lare_LareReport_ULN3() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.ULN3");
    }

    static String Lare_LareReport_VtPrim() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.VtPrim");
    }

    static String Lare_LareReport_VtSec() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.VtSec");
    }

    static String Lare_LareReport_Yes() {
        return NbBundle.getMessage(Bundle.class, "Lare.LareReport.Yes");
    }

    /**
     * No instances are possible; every member is static.
     */
    private Bundle() {}
}
