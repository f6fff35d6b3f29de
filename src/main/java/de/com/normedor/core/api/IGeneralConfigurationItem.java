/*
 * Holds the settings that show or hide the report parts, logo, signatures and explanations, switch
 * the device time and default value checks, and pick the device order; each value is held in an
 * Element.
 */
package de.com.normedor.core.api;

import de.janitza.pasw.configuration.Element;

/**
 * General report settings: headline, logo, which parts to show, checks and sorting.
 */
public interface IGeneralConfigurationItem {

    String[] getSortingOptions();

    Element<String> getHeadline();

    Element<String> getLogo();

    Element<String> getLogoInfo();

    Element<Boolean> getShowLogo();

    Element<Boolean> getShowSignatures();

    Element<Boolean> getShowExplantion();

    Element<Boolean> getShowPartAcceptance();

    Element<Boolean> getShowPartDevice();

    Element<Boolean> getShowPartTransformation();

    Element<Boolean> getShowPartConnection();

    Element<Boolean> getCheckDeviceTime();

    Element<Boolean> getCheckDefaultValue();

    Element<Double> getCheckDefaultValue_Value();

    /**
     * The tests use 0 to 5 to order devices by name, type, error count, host, MAC and serial
     * number.
     */
    Element<Integer> getSorting();
}
