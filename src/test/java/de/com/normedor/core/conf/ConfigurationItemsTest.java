/*
 * Exercises the four configuration items through the save and load round trip, number parsing,
 * validation, visibility and the combo box index helpers. Items are saved to and loaded from plain
 * Properties through PropertiesConfig, so every key an item writes can be compared directly. The
 * acceptance and connection items take the general item in their constructor and read its
 * show-part flags, which is why they share m_General. JUnit creates a new instance per test method
 * by default, so changes to m_General stay within one test.
 */
package de.com.normedor.core.conf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.com.normedor.core.LogRecords;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.standin.PropertiesConfig;

import java.util.List;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ConfigurationItemsTest {

    /**
     * The acceptance and connection items built in a test share this item; their visibility reads
     * its show-part flags.
     */
    private final GeneralConfigurationItemImpl m_General = new GeneralConfigurationItemImpl();

    /**
     * These are suppliers rather than instances, so each get returns a fresh item holding its
     * defaults.
     */
    private List<Supplier<AbstractConfigurationItem>> items() {
        return List.of(GeneralConfigurationItemImpl::new, InformationConfigurationItemImpl::new,
                () -> new AcceptanceConfigurationItemImpl(m_General), () -> new ConnectionConfigurationItemImpl(m_General));
    }

    /**
     * The Properties starts empty, so the result holds exactly what the item saves.
     */
    private static Properties save(AbstractConfigurationItem item) {
        Properties saved = new Properties();
        item.save(new PropertiesConfig(saved));
        return saved;
    }

    private static AbstractConfigurationItem load(AbstractConfigurationItem item, Properties values) {
        item.load(new PropertiesConfig(values));
        return item;
    }

    /** Every saved value changed to another one of its kind. */
    private static Properties changed(Properties defaults) {
        Properties changed = new Properties();
        defaults.forEach((key, value) -> {
            String text = (String) value;
            // Booleans flip, integers gain 1, decimals gain 1.5 and any other text gets a suffix.
            // For example, "3" becomes "4", "0.5" becomes "2.0" and "true" becomes "false". The
            // integer test comes before the decimal one, so "3" never becomes "4.5". A saved
            // integer beyond int range would make parseInt throw.
            String other = text.matches("true|false") ? String.valueOf(!Boolean.parseBoolean(text))
                    : text.matches("-?\\d+") ? String.valueOf(Integer.parseInt(text) + 1)
                    : text.matches("-?\\d+\\.\\d+") ? String.valueOf(Double.parseDouble(text) + 1.5)
                    : text + " changed";
            changed.setProperty((String) key, other);
        });
        return changed;
    }

    @Test
    void everyValueSavedComesBackInANewItemAndMissingKeysLoadTheDefaults() {
        for (Supplier<AbstractConfigurationItem> item : items()) {
            Properties defaults = save(item.get());
            Properties changed = changed(defaults);
            // This would fail if an item saved nothing, because two empty Properties are equal.
            assertNotEquals(defaults, changed);

            AbstractConfigurationItem first = load(item.get(), changed);
            Properties saved = save(first);
            // The loaded item must save exactly the changed values, and a second new item loaded
            // from that output must save them again. This proves that load and save agree on keys
            // and formats.
            assertEquals(changed, saved, first.getName());
            assertEquals(changed, save(load(item.get(), saved)), first.getName());

            // Loading an empty Properties into the changed item must bring back every default, so
            // a missing key resets its value instead of keeping the old one.
            assertEquals(defaults, save(load(first, new Properties())), first.getName());
        }
    }

    private static List<LogRecord> warningsOf(Class<?> owner, Executable action) throws Throwable {
        List<LogRecord> records = LogRecords.of(owner, action);
        // Only records at exactly WARNING count; SEVERE or INFO records from the same load are
        // dropped before counting.
        records.removeIf(r -> r.getLevel() != Level.WARNING);
        return records;
    }

    private static <T> void assertBadNumberIsLoggedAndKeepsValue(AbstractConfigurationItem item, Element<T> element, T before, String key) throws Throwable {
        element.setValue(before);
        Properties bad = new Properties();
        // "1.5x" fails both integer and decimal parsing, so the check works for int and double
        // elements alike.
        bad.setProperty(key, "1.5x");
        // Exactly one warning must come from the logger named after the item's runtime class, and
        // the element must keep the value it had before the load.
        assertEquals(1, warningsOf(item.getClass(), () -> item.load(new PropertiesConfig(bad))).size());
        assertEquals(before, element.getValue());
    }

    @Test
    void aBadNumberIsLoggedAndLeavesTheValueAsItWas() throws Throwable {
        assertBadNumberIsLoggedAndKeepsValue(m_General, m_General.getSorting(), 3, GeneralConfigurationItemImpl.SORTING);

        ConnectionConfigurationItemImpl connection = new ConnectionConfigurationItemImpl(m_General);
        assertBadNumberIsLoggedAndKeepsValue(connection, connection.getComparisonCurrent(), 2, ConnectionConfigurationItemImpl.COMPARISON_CURRENT);

        AcceptanceConfigurationItemImpl acceptance = new AcceptanceConfigurationItemImpl(m_General);
        assertBadNumberIsLoggedAndKeepsValue(acceptance, acceptance.getTrafficRatingValue(), 8, AcceptanceConfigurationItemImpl.TRAFFIC_RATING_VALUE);
    }

    @Test
    void aShownLogoNeedsALogo() {
        // Showing the logo with the item's other settings at their defaults must fail validation,
        // and isValid must report that failure as well.
        m_General.getShowLogo().setValue(true);
        m_General.setElementFailureStatus();
        assertFalse(m_General.validate());
        assertFalse(m_General.isValid());

        // With the logo hidden, the same settings must validate, so only the show flag made the
        // difference above.
        m_General.getShowLogo().setValue(false);
        m_General.setElementFailureStatus();
        assertTrue(m_General.validate());
    }

    @Test
    void acceptanceAndConnectionFollowTheirShowPartFlags() {
        AcceptanceConfigurationItemImpl acceptance = new AcceptanceConfigurationItemImpl(m_General);
        ConnectionConfigurationItemImpl connection = new ConnectionConfigurationItemImpl(m_General);

        // Each item follows only its own flag: hiding acceptance leaves connection visible.
        m_General.getShowPartAcceptance().setValue(false);
        assertFalse(acceptance.isVisible());
        assertTrue(connection.isVisible());
        m_General.getShowPartConnection().setValue(false);
        assertFalse(connection.isVisible());

        // Both items become visible again without being rebuilt, so isVisible reads the flags on
        // each call.
        m_General.getShowPartAcceptance().setValue(true);
        m_General.getShowPartConnection().setValue(true);
        assertTrue(acceptance.isVisible());
        assertTrue(connection.isVisible());
    }

    @Test
    void connectionOptionListsAgreeWithTheIndexChecks() {
        ConnectionConfigurationItemImpl connection = new ConnectionConfigurationItemImpl(m_General);
        // The index checks must agree with the option texts position by position, so reordering an
        // option list without changing its checks fails here.
        String[] options = connection.getComboboxOptions();
        assertEquals(4, options.length);
        assertEquals(Bundle.Lare_Connection_Off(), options[0]);
        for (int i = 0; i < options.length; i++) {
            // Each check must be true exactly at the index whose text matches; for example,
            // isComboboxOut(0) must be true because option 0 is Off.
            assertTrue(connection.isComboboxOut(i) == options[i].equals(Bundle.Lare_Connection_Off()));
            assertTrue(connection.isComboboxLessEqual(i) == options[i].equals(Bundle.Lare_Connection_LessEqual()));
            assertTrue(connection.isComboboxLessThan(i) == options[i].equals(Bundle.Lare_Connenction_LessThan()));
            assertTrue(connection.isComboboxAutomatic(i) == options[i].equals(Bundle.Lare_Connection_Automatic()));
        }
        String[] rotating = connection.getRotatingFieldsOptions();
        assertEquals(3, rotating.length);
        for (int i = 0; i < rotating.length; i++) {
            assertTrue(connection.isComboboxLeft(i) == rotating[i].equals(Bundle.Lare_Connection_Left()));
            assertTrue(connection.isComboboxRight(i) == rotating[i].equals(Bundle.Lare_Connection_Right()));
        }
        // Indexes one past the end, 4 for the four connection options and 3 for the three
        // rotating-field options, must give false and must not throw.
        assertFalse(connection.isComboboxOut(4) || connection.isComboboxAutomatic(4) || connection.isComboboxRight(3));
    }
}
