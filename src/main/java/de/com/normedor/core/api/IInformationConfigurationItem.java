/*
 * Holds the customer and test contact fields, each a String Element, that the report writes into
 * its header.
 */
package de.com.normedor.core.api;

import de.janitza.pasw.configuration.Element;

/**
 * Customer and test information shown in the report header.
 */
public interface IInformationConfigurationItem {

    Element<String> getCustomerCompany();

    Element<String> getCustomerStreet();

    Element<String> getCustomerZipCity();

    Element<String> getCustomerContact();

    Element<String> getCustomerEmail();

    Element<String> getCustomerPhone();

    Element<String> getTestLocation();

    Element<String> getTestName();

    Element<String> getTestCompany();

    Element<String> getTestEmail();

    Element<String> getTestPhone();
}
