/*
 * Holds eleven string settings describing a customer and a test site, each kept in an Element
 * whose name is one of the public key constants. The constructor gives every element an empty
 * default, initial value and current value, passes each to putElementAndAddPCListener, and then
 * calls initWithDefaults. load reads each value from an IConfigLoader under its key, and save
 * writes the current values back under the same keys, so the constants are the contract shared by
 * both directions. The getters hand out the live Element objects, so edits made through them are
 * what a later save writes.
 */
package de.com.normedor.core.conf;

import de.com.normedor.core.api.IInformationConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import org.openide.util.Lookup;

public class InformationConfigurationItemImpl extends AbstractConfigurationItem implements IInformationConfigurationItem, IProvidesComponentFactory {
    
    /**
     * Each key serves both as the Element name and as the storage key in load and save; changing a
     * string here means values saved under the old key are no longer read.
     */
    public static final String CUSTOMER_COMPANY = "Lare.Information.CustomerCompany";
    public static final String CUSTOMER_STREET = "Lare.Information.CustomerStreet";
    public static final String CUSTOMER_ZIP_CITY = "Lare.Information.CustomerZipCity";
    public static final String CUSTOMER_CONTACT = "Lare.Information.CustomerContact";
    public static final String CUSTOMER_EMAIL = "Lare.Information.CustomerEmail";
    public static final String CUSTOMER_PHONE = "Lare.Information.CustomerPhone";
    
    public static final String TEST_LOCATION = "Lare.Information.TestLocation";
    public static final String TEST_NAME = "Lare.Information.TestName";
    public static final String TEST_COMPANY = "Lare.Information.TestCompany";
    public static final String TEST_EMAIL = "Lare.Information.TestEmail";
    public static final String TEST_PHONE = "Lare.Information.TestPhone";

    /**
     * Unlike the other elements, this one is created in its field initializer, which runs before
     * the constructor body, so it already exists when the constructor first uses it.
     */
    private final Element<String> m_CustomerCompany = new Element<>(CUSTOMER_COMPANY);
    private final Element<String> m_CustomerStreet;
    private final Element<String> m_CustomerZipCity;
    private final Element<String> m_CustomerContact;
    private final Element<String> m_CustomerEmail;
    private final Element<String> m_CustomerPhone;
    private final Element<String> m_TestLocation;
    private final Element<String> m_TestName;
    private final Element<String> m_TestCompany;
    private final Element<String> m_TestEmail;
    private final Element<String> m_TestPhone;
    
    public InformationConfigurationItemImpl() {
        // For each element, the default is set first because the initial and current values are
        // both copied from it; after these three calls all three hold the empty string.
        m_CustomerCompany.setDefaultValue("");
        m_CustomerCompany.setInitialValue(m_CustomerCompany.getDefaultValue());
        m_CustomerCompany.setValue(m_CustomerCompany.getDefaultValue());
        m_CustomerStreet = new Element<>(CUSTOMER_STREET);
        m_CustomerStreet.setDefaultValue("");
        m_CustomerStreet.setInitialValue(m_CustomerStreet.getDefaultValue());
        m_CustomerStreet.setValue(m_CustomerStreet.getDefaultValue());
        m_CustomerZipCity = new Element<>(CUSTOMER_ZIP_CITY);
        m_CustomerZipCity.setDefaultValue("");
        m_CustomerZipCity.setInitialValue(m_CustomerZipCity.getDefaultValue());
        m_CustomerZipCity.setValue(m_CustomerZipCity.getDefaultValue());
        m_CustomerContact = new Element<>(CUSTOMER_CONTACT);
        m_CustomerContact.setDefaultValue("");
        m_CustomerContact.setInitialValue(m_CustomerContact.getDefaultValue());
        m_CustomerContact.setValue(m_CustomerContact.getDefaultValue());
        m_CustomerEmail = new Element<>(CUSTOMER_EMAIL);
        m_CustomerEmail.setDefaultValue("");
        m_CustomerEmail.setInitialValue(m_CustomerEmail.getDefaultValue());
        m_CustomerEmail.setValue(m_CustomerEmail.getDefaultValue());
        m_CustomerPhone = new Element<>(CUSTOMER_PHONE);
        m_CustomerPhone.setDefaultValue("");
        m_CustomerPhone.setInitialValue(m_CustomerPhone.getDefaultValue());
        m_CustomerPhone.setValue(m_CustomerPhone.getDefaultValue());
        m_TestLocation = new Element<>(TEST_LOCATION);
        m_TestLocation.setDefaultValue("");
        m_TestLocation.setInitialValue(m_TestLocation.getDefaultValue());
        m_TestLocation.setValue(m_TestLocation.getDefaultValue());
        m_TestName = new Element<>(TEST_NAME);
        m_TestName.setDefaultValue("");
        m_TestName.setInitialValue(m_TestName.getDefaultValue());
        m_TestName.setValue(m_TestName.getDefaultValue());
        m_TestCompany = new Element<>(TEST_COMPANY);
        m_TestCompany.setDefaultValue("");
        m_TestCompany.setInitialValue(m_TestCompany.getDefaultValue());
        m_TestCompany.setValue(m_TestCompany.getDefaultValue());
        m_TestEmail = new Element<>(TEST_EMAIL);
        m_TestEmail.setDefaultValue("");
        m_TestEmail.setInitialValue(m_TestEmail.getDefaultValue());
        m_TestEmail.setValue(m_TestEmail.getDefaultValue());
        m_TestPhone = new Element<>(TEST_PHONE);
        m_TestPhone.setDefaultValue("");
        m_TestPhone.setInitialValue(m_TestPhone.getDefaultValue());
        m_TestPhone.setValue(m_TestPhone.getDefaultValue());
        // Registration comes only after every element holds its empty value, and initWithDefaults
        // runs last, once all eleven elements have been registered.
        putElementAndAddPCListener(m_CustomerCompany);
        putElementAndAddPCListener(m_CustomerStreet);
        putElementAndAddPCListener(m_CustomerZipCity);
        putElementAndAddPCListener(m_CustomerContact);
        putElementAndAddPCListener(m_CustomerEmail);
        putElementAndAddPCListener(m_CustomerPhone);
        putElementAndAddPCListener(m_TestLocation);
        putElementAndAddPCListener(m_TestName);
        putElementAndAddPCListener(m_TestCompany);
        putElementAndAddPCListener(m_TestEmail);
        putElementAndAddPCListener(m_TestPhone);
        initWithDefaults();
    }

    @Override
    public String getDisplayName() {
        return Bundle.Lare_Information_DisplayName();
    }
    
    @Override
    public void load(IConfigLoader icl) {
        // Each element's default is passed to getValue as the fallback; with the defaults set in
        // the constructor, that fallback is the empty string.
        m_CustomerCompany.setValue(icl.getValue(CUSTOMER_COMPANY, m_CustomerCompany.getDefaultValue()));
        m_CustomerStreet.setValue(icl.getValue(CUSTOMER_STREET, m_CustomerStreet.getDefaultValue()));
        m_CustomerZipCity.setValue(icl.getValue(CUSTOMER_ZIP_CITY, m_CustomerZipCity.getDefaultValue()));
        m_CustomerContact.setValue(icl.getValue(CUSTOMER_CONTACT, m_CustomerContact.getDefaultValue()));
        m_CustomerEmail.setValue(icl.getValue(CUSTOMER_EMAIL, m_CustomerEmail.getDefaultValue()));
        m_CustomerPhone.setValue(icl.getValue(CUSTOMER_PHONE, m_CustomerPhone.getDefaultValue()));
        m_TestLocation.setValue(icl.getValue(TEST_LOCATION, m_TestLocation.getDefaultValue()));
        m_TestName.setValue(icl.getValue(TEST_NAME, m_TestName.getDefaultValue()));
        m_TestCompany.setValue(icl.getValue(TEST_COMPANY, m_TestCompany.getDefaultValue()));
        m_TestEmail.setValue(icl.getValue(TEST_EMAIL, m_TestEmail.getDefaultValue()));
        m_TestPhone.setValue(icl.getValue(TEST_PHONE, m_TestPhone.getDefaultValue()));
    }

    @Override
    public void save(IConfigSaver ics) {
        // Writes the current values under the same keys and in the same order that load reads
        // them, so a save followed by a load restores each field.
        ics.putValue(CUSTOMER_COMPANY, m_CustomerCompany.getValue());
        ics.putValue(CUSTOMER_STREET, m_CustomerStreet.getValue());
        ics.putValue(CUSTOMER_ZIP_CITY, m_CustomerZipCity.getValue());
        ics.putValue(CUSTOMER_CONTACT, m_CustomerContact.getValue());
        ics.putValue(CUSTOMER_EMAIL, m_CustomerEmail.getValue());
        ics.putValue(CUSTOMER_PHONE, m_CustomerPhone.getValue());
        ics.putValue(TEST_LOCATION, m_TestLocation.getValue());
        ics.putValue(TEST_NAME, m_TestName.getValue());
        ics.putValue(TEST_COMPANY, m_TestCompany.getValue());
        ics.putValue(TEST_EMAIL, m_TestEmail.getValue());
        ics.putValue(TEST_PHONE, m_TestPhone.getValue());
    }
    
    @Override
    public String getName() {
        // A fixed identifier for this item, separate from the localized text returned by
        // getDisplayName.
        return "lareInformationConfigurationItem";
    }
    
    @Override
    public Lookup getComponentFactoryLookup() {
        // The lookup context is chosen by getClass(), so a subclass would get the shared plugin
        // context of its own runtime class rather than of this one.
        return SharedPluginLookup.getContext(getClass());
    }
    
    /**
     * Always reports success; no field, including the email and phone entries, is checked for
     * content or format.
     */
    @Override
    public boolean validate() {
        return true;
    }
    
    /**
     * Also unconditionally true, matching validate.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Does nothing, so no element is ever given a failure status by this item.
     */
    @Override
    public void setElementFailureStatus() {
    }
    
    /**
     * Adds nothing to the summary for this item.
     */
    @Override
    protected void buildSummary() {
    }

    /**
     * Returns the field's Element itself, not a copy of its value, so a caller's setValue changes
     * the state that save persists.
     */
    @Override
    public Element<String> getCustomerCompany() {
        return m_CustomerCompany;
    }

    @Override
    public Element<String> getCustomerStreet() {
        return m_CustomerStreet;
    }

    @Override
    public Element<String> getCustomerZipCity() {
        return m_CustomerZipCity;
    }

    @Override
    public Element<String> getCustomerContact() {
        return m_CustomerContact;
    }

    @Override
    public Element<String> getCustomerEmail() {
        return m_CustomerEmail;
    }

    @Override
    public Element<String> getCustomerPhone() {
        return m_CustomerPhone;
    }

    @Override
    public Element<String> getTestLocation() {
        return m_TestLocation;
    }

    @Override
    public Element<String> getTestName() {
        return m_TestName;
    }

    @Override
    public Element<String> getTestCompany() {
        return m_TestCompany;
    }

    @Override
    public Element<String> getTestEmail() {
        return m_TestEmail;
    }

    @Override
    public Element<String> getTestPhone() {
        return m_TestPhone;
    }

}
