/*
 * Holds one acceptance configuration: ten pairs of text entry and boolean status, a free comment
 * text, a show flag and an integer rating, each kept in its own Element. The constructor builds
 * every element with default, initial and current value set to the same default, registers them
 * all, and subscribes to the general item's show-part element so that item can hide or show this
 * one. load reads every value as text from an IConfigLoader, using each default as the fallback,
 * and parses the booleans and the integer afterwards; save writes every value back as text to an
 * IConfigSaver under the same keys. The getters hand out the live Element objects that load fills
 * and save reads.
 */
package de.com.normedor.core.conf;

import de.com.normedor.core.api.IAcceptanceConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Implements the configuration's data and behavior
 *
 */
public class AcceptanceConfigurationItemImpl extends AbstractConfigurationItem implements IAcceptanceConfigurationItem, IProvidesComponentFactory, PropertyChangeListener {

    /**
     * Property constants
     */
    public static final String PROTOCOL_ENTRY_1 = "LaRe.Acceptance.ProtocolEntry1";
    /**
     * Each key does two jobs: it names its Element and it is the key under which load reads and
     * save writes the value. Changing a string means values saved under the old key are no longer
     * found, and load then falls back to the element's default.
     */
    public static final String PROTOCOL_STATUS_1 = "LaRe.Acceptance.ProtocolStatus1";
    public static final String PROTOCOL_ENTRY_2 = "LaRe.Acceptance.ProtocolEntry2";
    public static final String PROTOCOL_STATUS_2 = "LaRe.Acceptance.ProtocolStatus2";
    public static final String PROTOCOL_ENTRY_3 = "LaRe.Acceptance.ProtocolEntry3";
    public static final String PROTOCOL_STATUS_3 = "LaRe.Acceptance.ProtocolStatus3";
    public static final String PROTOCOL_ENTRY_4 = "LaRe.Acceptance.ProtocolEntry4";
    public static final String PROTOCOL_STATUS_4 = "LaRe.Acceptance.ProtocolStatus4";
    public static final String PROTOCOL_ENTRY_5 = "LaRe.Acceptance.ProtocolEntry5";
    public static final String PROTOCOL_STATUS_5 = "LaRe.Acceptance.ProtocolStatus5";
    public static final String PROTOCOL_ENTRY_6 = "LaRe.Acceptance.ProtocolEntry6";
    public static final String PROTOCOL_STATUS_6 = "LaRe.Acceptance.ProtocolStatus6";
    public static final String PROTOCOL_ENTRY_7 = "LaRe.Acceptance.ProtocolEntry7";
    public static final String PROTOCOL_STATUS_7 = "LaRe.Acceptance.ProtocolStatus7";
    public static final String PROTOCOL_ENTRY_8 = "LaRe.Acceptance.ProtocolEntry8";
    public static final String PROTOCOL_STATUS_8 = "LaRe.Acceptance.ProtocolStatus8";
    public static final String PROTOCOL_ENTRY_9 = "LaRe.Acceptance.ProtocolEntry9";
    public static final String PROTOCOL_STATUS_9 = "LaRe.Acceptance.ProtocolStatus9";
    public static final String PROTOCOL_ENTRY_10 = "LaRe.Acceptance.ProtocolEntry10";
    public static final String PROTOCOL_STATUS_10 = "LaRe.Acceptance.ProtocolStatus10";
    /**
     * The comment, show flag and rating keys follow the same scheme as the numbered pairs and are
     * read and written in the same two methods.
     */
    public static final String COMMENTS = "LaRe.Acceptance.Comments";
    public static final String TRAFFIC_RATING_SHOW = "LaRe.Acceptance.TrafficRatingShow";
    public static final String TRAFFIC_RATING_VALUE = "LaRe.Acceptance.TrafficRatingValue";

    /**
     * Entry N and status N form a pair; the entry holds text and the status a Boolean, and both go
     * through load and save under the matching PROTOCOL_ENTRY_N and PROTOCOL_STATUS_N keys.
     */
    private final Element<String> m_ProtocolEntry1;
    private final Element<Boolean> m_ProtocolStatus1;
    private final Element<String> m_ProtocolEntry2;
    private final Element<Boolean> m_ProtocolStatus2;
    private final Element<String> m_ProtocolEntry3;
    private final Element<Boolean> m_ProtocolStatus3;
    private final Element<String> m_ProtocolEntry4;
    private final Element<Boolean> m_ProtocolStatus4;
    private final Element<String> m_ProtocolEntry5;
    private final Element<Boolean> m_ProtocolStatus5;
    private final Element<String> m_ProtocolEntry6;
    private final Element<Boolean> m_ProtocolStatus6;
    private final Element<String> m_ProtocolEntry7;
    private final Element<Boolean> m_ProtocolStatus7;
    private final Element<String> m_ProtocolEntry8;
    private final Element<Boolean> m_ProtocolStatus8;
    private final Element<String> m_ProtocolEntry9;
    private final Element<Boolean> m_ProtocolStatus9;
    private final Element<String> m_ProtocolEntry10;
    private final Element<Boolean> m_ProtocolStatus10;
    /**
     * Free text with an empty-string default, stored and loaded as text without any conversion.
     */
    private final Element<String> m_Comments;
    /**
     * Boolean stored as text and converted back with Boolean.parseBoolean in load.
     */
    private final Element<Boolean> m_TrafficRatingShow;
    /**
     * Integer stored as text and converted back with Integer.parseInt in load; it is the only
     * element whose load can fail with a NumberFormatException.
     */
    private final Element<Integer> m_TrafficRatingValue;

    /**
     * Kept so propertyChange can read the current show-part value directly from the general item
     * instead of from the event.
     */
    private final GeneralConfigurationItemImpl m_General;

    /**
     * Constructor
     *
     * Initializes the data
     *
     * @param cfgGeneral a reference to the general configuration item
     */
    public AcceptanceConfigurationItemImpl(GeneralConfigurationItemImpl cfgGeneral) {
        // The reference must be stored before listener registration because propertyChange reads
        // from it.
        m_General = cfgGeneral;
        // Registers before any element exists; this is harmless because propertyChange only
        // touches m_General and visibility, never the elements built below.
        m_General.getShowPartAcceptance().addPropertyChangeListener(this);

        // DEFAULT
        m_ProtocolEntry1 = new Element<>(PROTOCOL_ENTRY_1);
        // Entry defaults are localized texts from Bundle, so the default depends on the locale in
        // effect when the item is created; load also uses it as the fallback for a missing key.
        m_ProtocolEntry1.setDefaultValue(Bundle.Lare_Acceptance_Entry1());
        // Default, initial and current value are all set to the same value, so a freshly built
        // element starts out with all three identical.
        m_ProtocolEntry1.setInitialValue(m_ProtocolEntry1.getDefaultValue());
        m_ProtocolEntry1.setValue(m_ProtocolEntry1.getDefaultValue());

        m_ProtocolStatus1 = new Element<>(PROTOCOL_STATUS_1);
        // Every status defaults to true; in load the fallback becomes String.valueOf(true), which
        // is "true" and parses back to true.
        m_ProtocolStatus1.setDefaultValue(true);
        m_ProtocolStatus1.setInitialValue(m_ProtocolStatus1.getDefaultValue());
        m_ProtocolStatus1.setValue(m_ProtocolStatus1.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry2 = new Element<>(PROTOCOL_ENTRY_2);
        // Same three-step pattern as entry 1, with the second localized default text.
        m_ProtocolEntry2.setDefaultValue(Bundle.Lare_Acceptance_Entry2());
        m_ProtocolEntry2.setInitialValue(m_ProtocolEntry2.getDefaultValue());
        m_ProtocolEntry2.setValue(m_ProtocolEntry2.getDefaultValue());

        m_ProtocolStatus2 = new Element<>(PROTOCOL_STATUS_2);
        m_ProtocolStatus2.setDefaultValue(true);
        m_ProtocolStatus2.setInitialValue(m_ProtocolStatus2.getDefaultValue());
        m_ProtocolStatus2.setValue(m_ProtocolStatus2.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry3 = new Element<>(PROTOCOL_ENTRY_3);
        m_ProtocolEntry3.setDefaultValue(Bundle.Lare_Acceptance_Entry3());
        m_ProtocolEntry3.setInitialValue(m_ProtocolEntry3.getDefaultValue());
        m_ProtocolEntry3.setValue(m_ProtocolEntry3.getDefaultValue());

        m_ProtocolStatus3 = new Element<>(PROTOCOL_STATUS_3);
        m_ProtocolStatus3.setDefaultValue(true);
        m_ProtocolStatus3.setInitialValue(m_ProtocolStatus3.getDefaultValue());
        m_ProtocolStatus3.setValue(m_ProtocolStatus3.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry4 = new Element<>(PROTOCOL_ENTRY_4);
        m_ProtocolEntry4.setDefaultValue(Bundle.Lare_Acceptance_Entry4());
        m_ProtocolEntry4.setInitialValue(m_ProtocolEntry4.getDefaultValue());
        m_ProtocolEntry4.setValue(m_ProtocolEntry4.getDefaultValue());

        m_ProtocolStatus4 = new Element<>(PROTOCOL_STATUS_4);
        m_ProtocolStatus4.setDefaultValue(true);
        m_ProtocolStatus4.setInitialValue(m_ProtocolStatus4.getDefaultValue());
        m_ProtocolStatus4.setValue(m_ProtocolStatus4.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry5 = new Element<>(PROTOCOL_ENTRY_5);
        m_ProtocolEntry5.setDefaultValue(Bundle.Lare_Acceptance_Entry5());
        m_ProtocolEntry5.setInitialValue(m_ProtocolEntry5.getDefaultValue());
        m_ProtocolEntry5.setValue(m_ProtocolEntry5.getDefaultValue());

        m_ProtocolStatus5 = new Element<>(PROTOCOL_STATUS_5);
        m_ProtocolStatus5.setDefaultValue(true);
        m_ProtocolStatus5.setInitialValue(m_ProtocolStatus5.getDefaultValue());
        m_ProtocolStatus5.setValue(m_ProtocolStatus5.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry6 = new Element<>(PROTOCOL_ENTRY_6);
        m_ProtocolEntry6.setDefaultValue(Bundle.Lare_Acceptance_Entry6());
        m_ProtocolEntry6.setInitialValue(m_ProtocolEntry6.getDefaultValue());
        m_ProtocolEntry6.setValue(m_ProtocolEntry6.getDefaultValue());

        m_ProtocolStatus6 = new Element<>(PROTOCOL_STATUS_6);
        m_ProtocolStatus6.setDefaultValue(true);
        m_ProtocolStatus6.setInitialValue(m_ProtocolStatus6.getDefaultValue());
        m_ProtocolStatus6.setValue(m_ProtocolStatus6.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry7 = new Element<>(PROTOCOL_ENTRY_7);
        m_ProtocolEntry7.setDefaultValue(Bundle.Lare_Acceptance_Entry7());
        m_ProtocolEntry7.setInitialValue(m_ProtocolEntry7.getDefaultValue());
        m_ProtocolEntry7.setValue(m_ProtocolEntry7.getDefaultValue());

        m_ProtocolStatus7 = new Element<>(PROTOCOL_STATUS_7);
        m_ProtocolStatus7.setDefaultValue(true);
        m_ProtocolStatus7.setInitialValue(m_ProtocolStatus7.getDefaultValue());
        m_ProtocolStatus7.setValue(m_ProtocolStatus7.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry8 = new Element<>(PROTOCOL_ENTRY_8);
        m_ProtocolEntry8.setDefaultValue(Bundle.Lare_Acceptance_Entry8());
        m_ProtocolEntry8.setInitialValue(m_ProtocolEntry8.getDefaultValue());
        m_ProtocolEntry8.setValue(m_ProtocolEntry8.getDefaultValue());

        m_ProtocolStatus8 = new Element<>(PROTOCOL_STATUS_8);
        m_ProtocolStatus8.setDefaultValue(true);
        m_ProtocolStatus8.setInitialValue(m_ProtocolStatus8.getDefaultValue());
        m_ProtocolStatus8.setValue(m_ProtocolStatus8.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry9 = new Element<>(PROTOCOL_ENTRY_9);
        m_ProtocolEntry9.setDefaultValue(Bundle.Lare_Acceptance_Entry9());
        m_ProtocolEntry9.setInitialValue(m_ProtocolEntry9.getDefaultValue());
        m_ProtocolEntry9.setValue(m_ProtocolEntry9.getDefaultValue());

        m_ProtocolStatus9 = new Element<>(PROTOCOL_STATUS_9);
        m_ProtocolStatus9.setDefaultValue(true);
        m_ProtocolStatus9.setInitialValue(m_ProtocolStatus9.getDefaultValue());
        m_ProtocolStatus9.setValue(m_ProtocolStatus9.getDefaultValue());


        // DEFAULT
        m_ProtocolEntry10 = new Element<>(PROTOCOL_ENTRY_10);
        m_ProtocolEntry10.setDefaultValue(Bundle.Lare_Acceptance_Entry10());
        m_ProtocolEntry10.setInitialValue(m_ProtocolEntry10.getDefaultValue());
        m_ProtocolEntry10.setValue(m_ProtocolEntry10.getDefaultValue());

        m_ProtocolStatus10 = new Element<>(PROTOCOL_STATUS_10);
        m_ProtocolStatus10.setDefaultValue(true);
        m_ProtocolStatus10.setInitialValue(m_ProtocolStatus10.getDefaultValue());
        m_ProtocolStatus10.setValue(m_ProtocolStatus10.getDefaultValue());


        // Comments start empty: default, initial and current value are all "".
        m_Comments = new Element<>(COMMENTS);
        m_Comments.setDefaultValue("");
        m_Comments.setInitialValue(m_Comments.getDefaultValue());
        m_Comments.setValue(m_Comments.getDefaultValue());

        m_TrafficRatingShow = new Element<>(TRAFFIC_RATING_SHOW);
        // The show flag defaults to true, using the same fallback round trip through "true" as the
        // statuses.
        m_TrafficRatingShow.setDefaultValue(true);
        m_TrafficRatingShow.setInitialValue(m_TrafficRatingShow.getDefaultValue());
        m_TrafficRatingShow.setValue(m_TrafficRatingShow.getDefaultValue());

        m_TrafficRatingValue = new Element<>(TRAFFIC_RATING_VALUE);
        // The rating defaults to 5; in load the fallback is "5", which Integer.parseInt turns back
        // into 5 when the key is missing.
        m_TrafficRatingValue.setDefaultValue(5);
        m_TrafficRatingValue.setInitialValue(m_TrafficRatingValue.getDefaultValue());
        m_TrafficRatingValue.setValue(m_TrafficRatingValue.getDefaultValue());

        // Register the data elements and listen to their changes
        putElementAndAddPCListener(m_ProtocolEntry1);
        // Every element created above is registered here in pair order; an element that is built
        // but not registered here would still be loaded and saved by the explicit code below.
        putElementAndAddPCListener(m_ProtocolStatus1);
        putElementAndAddPCListener(m_ProtocolEntry2);
        putElementAndAddPCListener(m_ProtocolStatus2);
        putElementAndAddPCListener(m_ProtocolEntry3);
        putElementAndAddPCListener(m_ProtocolStatus3);
        putElementAndAddPCListener(m_ProtocolEntry4);
        putElementAndAddPCListener(m_ProtocolStatus4);
        putElementAndAddPCListener(m_ProtocolEntry5);
        putElementAndAddPCListener(m_ProtocolStatus5);
        putElementAndAddPCListener(m_ProtocolEntry6);
        putElementAndAddPCListener(m_ProtocolStatus6);
        putElementAndAddPCListener(m_ProtocolEntry7);
        putElementAndAddPCListener(m_ProtocolStatus7);
        putElementAndAddPCListener(m_ProtocolEntry8);
        putElementAndAddPCListener(m_ProtocolStatus8);
        putElementAndAddPCListener(m_ProtocolEntry9);
        putElementAndAddPCListener(m_ProtocolStatus9);
        putElementAndAddPCListener(m_ProtocolEntry10);
        putElementAndAddPCListener(m_ProtocolStatus10);
        putElementAndAddPCListener(m_Comments);
        putElementAndAddPCListener(m_TrafficRatingShow);
        putElementAndAddPCListener(m_TrafficRatingValue);

        // Called last, after all 23 elements have been created and registered.
        initWithDefaults();
    }

    /**
     * Gets the name that is shown for this configuration item
     *
     * @return the internationalized display name
     */
    @Override
    public String getDisplayName() {
        // Internationalized string
        return Bundle.Lare_Acceptance_DisplayName();
    }

    /**
     * Loads the data from the configuration provider, using the IConfigLoader interface
     *
     * getValue() is invoked here for each item that was put into the
     * list before, see {@link #AcceptanceConfigurationItemImpl}
     *
     * @param icl the configuration reader object
     */
    @Override
    public void load(final IConfigLoader icl) {
        // Text entries are taken as returned, with the localized default as fallback, so a missing
        // key yields the default text.
        m_ProtocolEntry1.setValue(icl.getValue(PROTOCOL_ENTRY_1, m_ProtocolEntry1.getDefaultValue()));
        // Statuses, the show flag and the rating are read as text into locals and converted only
        // inside the try block below, so every key is read even if a later conversion fails.
        final String stProtocolStatus1 = icl.getValue(PROTOCOL_STATUS_1, String.valueOf(m_ProtocolStatus1.getDefaultValue()));
        m_ProtocolEntry2.setValue(icl.getValue(PROTOCOL_ENTRY_2, m_ProtocolEntry2.getDefaultValue()));
        final String stProtocolStatus2 = icl.getValue(PROTOCOL_STATUS_2, String.valueOf(m_ProtocolStatus2.getDefaultValue()));
        m_ProtocolEntry3.setValue(icl.getValue(PROTOCOL_ENTRY_3, m_ProtocolEntry3.getDefaultValue()));
        final String stProtocolStatus3 = icl.getValue(PROTOCOL_STATUS_3, String.valueOf(m_ProtocolStatus3.getDefaultValue()));
        m_ProtocolEntry4.setValue(icl.getValue(PROTOCOL_ENTRY_4, m_ProtocolEntry4.getDefaultValue()));
        final String stProtocolStatus4 = icl.getValue(PROTOCOL_STATUS_4, String.valueOf(m_ProtocolStatus4.getDefaultValue()));
        m_ProtocolEntry5.setValue(icl.getValue(PROTOCOL_ENTRY_5, m_ProtocolEntry5.getDefaultValue()));
        final String stProtocolStatus5 = icl.getValue(PROTOCOL_STATUS_5, String.valueOf(m_ProtocolStatus5.getDefaultValue()));
        m_ProtocolEntry6.setValue(icl.getValue(PROTOCOL_ENTRY_6, m_ProtocolEntry6.getDefaultValue()));
        final String stProtocolStatus6 = icl.getValue(PROTOCOL_STATUS_6, String.valueOf(m_ProtocolStatus6.getDefaultValue()));
        m_ProtocolEntry7.setValue(icl.getValue(PROTOCOL_ENTRY_7, m_ProtocolEntry7.getDefaultValue()));
        final String stProtocolStatus7 = icl.getValue(PROTOCOL_STATUS_7, String.valueOf(m_ProtocolStatus7.getDefaultValue()));
        m_ProtocolEntry8.setValue(icl.getValue(PROTOCOL_ENTRY_8, m_ProtocolEntry8.getDefaultValue()));
        final String stProtocolStatus8 = icl.getValue(PROTOCOL_STATUS_8, String.valueOf(m_ProtocolStatus8.getDefaultValue()));
        m_ProtocolEntry9.setValue(icl.getValue(PROTOCOL_ENTRY_9, m_ProtocolEntry9.getDefaultValue()));
        final String stProtocolStatus9 = icl.getValue(PROTOCOL_STATUS_9, String.valueOf(m_ProtocolStatus9.getDefaultValue()));
        m_ProtocolEntry10.setValue(icl.getValue(PROTOCOL_ENTRY_10, m_ProtocolEntry10.getDefaultValue()));
        final String stProtocolStatus10 = icl.getValue(PROTOCOL_STATUS_10, String.valueOf(m_ProtocolStatus10.getDefaultValue()));
        // Comments are stored as-is and need no conversion.
        m_Comments.setValue(icl.getValue(COMMENTS, m_Comments.getDefaultValue()));
        final String stTrafficRatingShow = icl.getValue(TRAFFIC_RATING_SHOW, String.valueOf(m_TrafficRatingShow.getDefaultValue()));
        // The fallback is the default rendered as text, e.g. "5", so a missing key still parses
        // cleanly.
        final String stTrafficRatingValue = icl.getValue(TRAFFIC_RATING_VALUE, String.valueOf(m_TrafficRatingValue.getDefaultValue()));
        try {
            // Boolean.parseBoolean returns true only for "true" in any letter case and false for
            // everything else, including "yes", "1" or null; it never throws, so none of these
            // lines can reach the catch.
            m_ProtocolStatus1.setValue(Boolean.parseBoolean(stProtocolStatus1));
            m_ProtocolStatus2.setValue(Boolean.parseBoolean(stProtocolStatus2));
            m_ProtocolStatus3.setValue(Boolean.parseBoolean(stProtocolStatus3));
            m_ProtocolStatus4.setValue(Boolean.parseBoolean(stProtocolStatus4));
            m_ProtocolStatus5.setValue(Boolean.parseBoolean(stProtocolStatus5));
            m_ProtocolStatus6.setValue(Boolean.parseBoolean(stProtocolStatus6));
            m_ProtocolStatus7.setValue(Boolean.parseBoolean(stProtocolStatus7));
            m_ProtocolStatus8.setValue(Boolean.parseBoolean(stProtocolStatus8));
            m_ProtocolStatus9.setValue(Boolean.parseBoolean(stProtocolStatus9));
            m_ProtocolStatus10.setValue(Boolean.parseBoolean(stProtocolStatus10));
            // Same rule as the statuses: a stored "TRUE" gives true, a stored "on" gives false.
            m_TrafficRatingShow.setValue(Boolean.parseBoolean(stTrafficRatingShow));
            // Runs last, so all booleans are already assigned if it throws. Example: stored "abc",
            // " 5" with a space, or "3000000000" beyond int range all throw, and the rating keeps
            // its earlier value, 5 after construction; "07" parses to 7 and "-3" to -3.
            m_TrafficRatingValue.setValue(Integer.parseInt(stTrafficRatingValue));
        } catch (NumberFormatException ex) {
            // The failure is only logged; load returns normally and the caller is not told that
            // the rating kept its earlier value.
            Logger.getLogger(AcceptanceConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", ex);
        }
    }

    /**
     * Saves the data by using the IConfigSaver interface
     *
     * putValue() is invoked for each item that was put into the list before,
     * see {@link #AcceptanceConfigurationItemImpl}
     *
     * @param ics the configuration writer object
     */
    @Override
    public void save(final IConfigSaver ics) {

        // Text values are written unchanged under the same keys load reads.
        ics.putValue(PROTOCOL_ENTRY_1, m_ProtocolEntry1.getValue());
        // Boolean.toString gives "true" or "false", which Boolean.parseBoolean in load turns back
        // into the same value; each Boolean and Integer element must hold a non-null value when
        // save is called.
        ics.putValue(PROTOCOL_STATUS_1, m_ProtocolStatus1.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_2, m_ProtocolEntry2.getValue());
        ics.putValue(PROTOCOL_STATUS_2, m_ProtocolStatus2.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_3, m_ProtocolEntry3.getValue());
        ics.putValue(PROTOCOL_STATUS_3, m_ProtocolStatus3.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_4, m_ProtocolEntry4.getValue());
        ics.putValue(PROTOCOL_STATUS_4, m_ProtocolStatus4.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_5, m_ProtocolEntry5.getValue());
        ics.putValue(PROTOCOL_STATUS_5, m_ProtocolStatus5.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_6, m_ProtocolEntry6.getValue());
        ics.putValue(PROTOCOL_STATUS_6, m_ProtocolStatus6.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_7, m_ProtocolEntry7.getValue());
        ics.putValue(PROTOCOL_STATUS_7, m_ProtocolStatus7.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_8, m_ProtocolEntry8.getValue());
        ics.putValue(PROTOCOL_STATUS_8, m_ProtocolStatus8.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_9, m_ProtocolEntry9.getValue());
        ics.putValue(PROTOCOL_STATUS_9, m_ProtocolStatus9.getValue().toString());
        ics.putValue(PROTOCOL_ENTRY_10, m_ProtocolEntry10.getValue());
        ics.putValue(PROTOCOL_STATUS_10, m_ProtocolStatus10.getValue().toString());
        // Comments are written without conversion, mirroring load.
        ics.putValue(COMMENTS, m_Comments.getValue());
        ics.putValue(TRAFFIC_RATING_SHOW, m_TrafficRatingShow.getValue().toString());
        // Integer.toString gives plain decimal text, e.g. 5 becomes "5" and -3 becomes "-3", both
        // of which Integer.parseInt in load reads back exactly.
        ics.putValue(TRAFFIC_RATING_VALUE, m_TrafficRatingValue.getValue().toString());
    }

    /**
     * Return a unique and fixed name
     *
     * @return the string "lareAcceptanceConfigurationItem"
     */
    @Override
    public String getName() {
        // Unlike getDisplayName, this value does not depend on the locale and stays the same for
        // every instance.
        return "lareAcceptanceConfigurationItem";
    }

    /**
     * No summary is built for this configuration item
     */
    @Override
    protected void buildSummary() {

    }

    /**
     * Shows or hides this configuration item when the general item's
     * "show acceptance part" setting changes
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only events with this exact property name change visibility; events with any other name
        // are ignored.
        if(pce.getPropertyName().equals("Lare.General.ShowPartAcceptance")){
            // The new value is read back from the general item rather than taken from the event.
            setVisible(m_General.getShowPartAcceptance().getValue());
        }
    }

    /**
     * Obtains the shared plugin lookup for this class
     *
     * @return the lookup used to obtain the component factory
     */
    @Override
    public Lookup getComponentFactoryLookup() {
        // getClass() yields the runtime class, so a subclass would look up the context of its own
        // class rather than of this one.
        return SharedPluginLookup.getContext(this.getClass());
    }

    /**
     * Validates the settings
     *
     * In this implementation always true will be returned
     *
     * @return true
     */
    @Override
    public boolean validate() {
        // No element is checked here; a rating of any int value or an empty entry text is
        // accepted.
        return true;
    }

    /**
     * Return that all settings are valid
     *
     * In this implementation, always true will be returned!
     *
     * @return true
     */
    @Override
    public boolean isValid() {
        // Returns true independently of validate and of any element value.
        return true;
    }

    /**
     * Each getter returns the live Element held by this item, not a copy, so a value set through
     * it is the value save writes next.
     */
    @Override
    public Element<String> getProtocolEntry1() {
        return m_ProtocolEntry1;
    }

    @Override
    public Element<Boolean> getProtocolStatus1() {
        return m_ProtocolStatus1;
    }

    @Override
    public Element<String> getProtocolEntry2() {
        return m_ProtocolEntry2;
    }

    @Override
    public Element<Boolean> getProtocolStatus2() {
        return m_ProtocolStatus2;
    }

    @Override
    public Element<String> getProtocolEntry3() {
        return m_ProtocolEntry3;
    }

    @Override
    public Element<Boolean> getProtocolStatus3() {
        return m_ProtocolStatus3;
    }

    @Override
    public Element<String> getProtocolEntry4() {
        return m_ProtocolEntry4;
    }

    @Override
    public Element<Boolean> getProtocolStatus4() {
        return m_ProtocolStatus4;
    }

    @Override
    public Element<String> getProtocolEntry5() {
        return m_ProtocolEntry5;
    }

    @Override
    public Element<Boolean> getProtocolStatus5() {
        return m_ProtocolStatus5;
    }

    @Override
    public Element<String> getProtocolEntry6() {
        return m_ProtocolEntry6;
    }

    @Override
    public Element<Boolean> getProtocolStatus6() {
        return m_ProtocolStatus6;
    }

    @Override
    public Element<String> getProtocolEntry7() {
        return m_ProtocolEntry7;
    }

    @Override
    public Element<Boolean> getProtocolStatus7() {
        return m_ProtocolStatus7;
    }

    @Override
    public Element<String> getProtocolEntry8() {
        return m_ProtocolEntry8;
    }

    @Override
    public Element<Boolean> getProtocolStatus8() {
        return m_ProtocolStatus8;
    }

    @Override
    public Element<String> getProtocolEntry9() {
        return m_ProtocolEntry9;
    }

    @Override
    public Element<Boolean> getProtocolStatus9() {
        return m_ProtocolStatus9;
    }

    @Override
    public Element<String> getProtocolEntry10() {
        return m_ProtocolEntry10;
    }

    @Override
    public Element<Boolean> getProtocolStatus10() {
        return m_ProtocolStatus10;
    }

    /**
     * The returned element is the one load fills with the stored comment text or with "" when the
     * key is missing.
     */
    @Override
    public Element<String> getComments() {
        return m_Comments;
    }

    /**
     * The returned element holds true unless load found stored text other than "true" in any
     * letter case.
     */
    @Override
    public Element<Boolean> getTrafficRatingShow() {
        return m_TrafficRatingShow;
    }

    /**
     * After a failed parse in load, this element still holds its value from before the call.
     */
    @Override
    public Element<Integer> getTrafficRatingValue() {
        return m_TrafficRatingValue;
    }

    /**
     * Empty body: calling it changes no element and no visibility.
     */
    @Override
    public void setElementFailureStatus() {
    }
}
