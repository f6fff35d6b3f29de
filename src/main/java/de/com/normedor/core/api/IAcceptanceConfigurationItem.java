/*
 * Holds the acceptance part's settings: ten protocol entries, each text paired with the Boolean
 * status of the same number, plus comments and whether and with which value the traffic rating
 * shows. Each getter returns an Element holding the setting rather than the bare value.
 */
package de.com.normedor.core.api;

import de.janitza.pasw.configuration.Element;

/**
 * The acceptance protocol: ten entries with their status, comments and the traffic rating.
 */
public interface IAcceptanceConfigurationItem {

    Element<String> getProtocolEntry1();

    Element<Boolean> getProtocolStatus1();

    Element<String> getProtocolEntry2();

    Element<Boolean> getProtocolStatus2();

    Element<String> getProtocolEntry3();

    Element<Boolean> getProtocolStatus3();

    Element<String> getProtocolEntry4();

    Element<Boolean> getProtocolStatus4();

    Element<String> getProtocolEntry5();

    Element<Boolean> getProtocolStatus5();

    Element<String> getProtocolEntry6();

    Element<Boolean> getProtocolStatus6();

    Element<String> getProtocolEntry7();

    Element<Boolean> getProtocolStatus7();

    Element<String> getProtocolEntry8();

    Element<Boolean> getProtocolStatus8();

    Element<String> getProtocolEntry9();

    Element<Boolean> getProtocolStatus9();

    Element<String> getProtocolEntry10();

    Element<Boolean> getProtocolStatus10();

    Element<String> getComments();

    Element<Boolean> getTrafficRatingShow();

    /**
     * The acceptance explanation text takes this value as its argument; the tests format it with
     * 5.
     */
    Element<Integer> getTrafficRatingValue();
}
