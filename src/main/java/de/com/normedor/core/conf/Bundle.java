/*
 * Supplies the localized texts of the configuration package. Each static method looks up one fixed
 * key through NbBundle, which resolves the resource bundle that sits beside this class's package,
 * so the wording lives in the properties file and not in code. A method's name mirrors its key,
 * with dots turned into underscores. The methods share no state and need no call order, and every
 * call does a fresh lookup.
 */
package de.com.normedor.core.conf;

import org.openide.util.NbBundle;

/**
 * Localized messages of the configuration package.
 */
class Bundle {

    /**
     * Labels for the measurement categories. NbBundle.getMessage throws MissingResourceException
     * when the key is absent, so a key renamed in the properties file without updating the string
     * here fails at runtime, not at compile time.
     */
    static String CategoryType_ActivePower() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.ActivePower");
    }

    static String CategoryType_All() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.All");
    }

    static String CategoryType_CosPhi() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.CosPhi");
    }

    static String CategoryType_CosPhiIndCap() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.CosPhiIndCap");
    }

    static String CategoryType_Current() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.Current");
    }

    static String CategoryType_RotatingField() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.RotatingField");
    }

    static String CategoryType_Voltage() {
        return NbBundle.getMessage(Bundle.class, "CategoryType.Voltage");
    }

    /**
     * Acceptance group: a display name plus ten entry texts. The methods are ordered as strings,
     * which is why Entry10 follows Entry1 rather than Entry9.
     */
    static String Lare_Acceptance_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.DisplayName");
    }

    static String Lare_Acceptance_Entry1() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry1");
    }

    static String Lare_Acceptance_Entry10() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry10");
    }

    static String Lare_Acceptance_Entry2() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry2");
    }

    static String Lare_Acceptance_Entry3() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry3");
    }

    static String Lare_Acceptance_Entry4() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry4");
    }

    static String Lare_Acceptance_Entry5() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry5");
    }

    static String Lare_Acceptance_Entry6() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry6");
    }

    static String Lare_Acceptance_Entry7() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry7");
    }

    static String Lare_Acceptance_Entry8() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry8");
    }

    static String Lare_Acceptance_Entry9() {
        return NbBundle.getMessage(Bundle.class, "Lare.Acceptance.Entry9");
    }

    /**
     * Connection texts. ConnectionConfigurationItemImpl places Off, LessEqual, LessThan and
     * Automatic into its comparison combobox, and Off, Left and Right into its rotating-field
     * combobox. The position of each text in those arrays, not the order of the methods here,
     * decides the stored index.
     */
    static String Lare_Connection_Automatic() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.Automatic");
    }

    static String Lare_Connection_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.DisplayName");
    }

    static String Lare_Connection_Left() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.Left");
    }

    static String Lare_Connection_LessEqual() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.LessEqual");
    }

    static String Lare_Connection_NoRotatingField() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.NoRotatingField");
    }

    static String Lare_Connection_Off() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.Off");
    }

    static String Lare_Connection_Right() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connection.Right");
    }

    /**
     * Both the key and the method name spell the word as Connenction. The lookup matches the key
     * character for character, so the properties entry must use this same spelling.
     */
    static String Lare_Connenction_LessThan() {
        return NbBundle.getMessage(Bundle.class, "Lare.Connenction.LessThan");
    }

    static String Lare_General_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.DisplayName");
    }

    /**
     * Sorting-choice labels of the general settings.
     */
    static String Lare_General_Sorting_AfterErrors() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.Sorting.AfterErrors");
    }

    static String Lare_General_Sorting_Alphabetically() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.Sorting.Alphabetically");
    }

    static String Lare_General_Sorting_ByDeviceType() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.Sorting.ByDeviceType");
    }

    static String Lare_General_Sorting_ByIPAddress() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.Sorting.ByIPAddress");
    }

    static String Lare_General_Sorting_ByMACAdress() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.Sorting.ByMACAdress");
    }

    static String Lare_General_Sorting_BySerialNumber() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.Sorting.BySerialNumber");
    }

    /**
     * Title text for the report text field of the general settings.
     */
    static String Lare_General_TextfieldReportTitle() {
        return NbBundle.getMessage(Bundle.class, "Lare.General.TextfieldReportTitle");
    }

    static String Lare_Information_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Lare.Information.DisplayName");
    }

    /**
     * Private constructor: every member is static, so no instance is ever needed.
     */
    private Bundle() {}
}
