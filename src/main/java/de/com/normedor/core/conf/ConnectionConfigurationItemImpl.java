/*
 * Holds the connection rules as eleven persisted elements. Comparison modes are stored as Integer
 * combobox indexes, and each is paired with a Double threshold for LN voltage, LL voltage,
 * current, cos phi and power. A twelfth pairing is left out: the rotation field has only a mode.
 * The constructor gives every element a default and hands it to the base class. load parses the
 * saved strings back into the elements, and save writes them out with toString. The COMBO_
 * constants give the meaning of the indexes in the arrays built by getComboboxOptions and
 * getRotatingFieldsOptions. The item's visibility follows the general item's ShowPartConnection
 * element through propertyChange.
 */
package de.com.normedor.core.conf;

import de.com.normedor.core.api.IConnectionConfigurationItem;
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
 * Implementation for the Connection Configuration Item in the Connection Configuration
 */
public class ConnectionConfigurationItemImpl extends AbstractConfigurationItem implements IConnectionConfigurationItem,
        IProvidesComponentFactory, PropertyChangeListener {

    /**
     * Indexes into the getComboboxOptions array, which lists Off, LessEqual, LessThan, Automatic.
     * Saved comparison values are these indexes, so reordering the array without changing these
     * constants changes what stored settings mean.
     */
    private static final int COMBO_OUT = 0;
    private static final int COMBO_LESS_EQUAL = 1;
    private static final int COMBO_LESS_THAN = 2;
    private static final int COMBO_AUTOMATIC = 3;

    /**
     * Indexes into getRotatingFieldsOptions, where 0 is Off. The same index 0 is COMBO_OUT on the
     * other scale, and no separate constant names it here.
     */
    private static final int COMBO_LEFT = 1;
    private static final int COMBO_RIGHT = 2;

    /**
     * These keys name the elements and are also the keys written by save and read by load.
     * Changing one leaves values saved under the old key unread.
     */
    public static final String COMPARISON_VOLTAGE_LN = "Lare.Connection.ComparisonVoltageLN";
    public static final String THRESHOLD_VOLTAGE_LN = "Lare.Connection.ThresholdVoltageLN";
    public static final String COMPARISON_VOLTAGE_LL = "Lare.Connection.ComparisonVoltageLL";
    public static final String THRESHOLD_VOLTAGE_LL = "Lare.Connection.ThresholdVoltageLL";
    public static final String COMPARISON_CURRENT = "Lare.Connection.ComparisonCurrent";
    public static final String THRESHOLD_CURRENT = "Lare.Connection.ThresholdCurrent";
    public static final String COMPARISON_COSPHI = "Lare.Connection.ComparisonCosPhi";
    public static final String THRESHOLD_COSPHI = "Lare.Connection.ThresholdCosPhi";
    public static final String COMPARISON_POWER = "Lare.Connection.ComparisonPower";
    public static final String THRESHOLD_POWER = "Lare.Connection.ThresholdPower";
    public static final String COMPARISON_ROTATION_FIELD = "Lare.Connection.ComparisonRotationField";

    /**
     * Each comparison element holds an index from the COMBO_ constants. Each threshold element
     * holds the limit that its paired comparison applies.
     */
    private final Element<Integer> m_ComparisonVoltageLN;
    private final Element<Double> m_ThresholdVoltageLN;
    private final Element<Integer> m_ComparisonVoltageLL;
    private final Element<Double> m_ThresholdVoltageLL;
    private final Element<Integer> m_ComparisonCurrent;
    private final Element<Double> m_ThresholdCurrent;
    private final Element<Integer> m_ComparisonCosPhi;
    private final Element<Double> m_ThresholdCosPhi;
    private final Element<Integer> m_ComparisonPower;
    private final Element<Double> m_ThresholdPower;
    private final Element<Integer> m_ComparisonRotationField;

    /**
     * The general item whose ShowPartConnection element drives setVisible on this item.
     */
    private final GeneralConfigurationItemImpl m_General;

    /**
     * An new Connection configuration object with the setting for the connection rules
     *
     */
    @SuppressWarnings("unchecked")
    public ConnectionConfigurationItemImpl(GeneralConfigurationItemImpl cfgGeneral) {

        super();
        m_General = cfgGeneral;
        // Subscribes before the elements below are built. propertyChange reads only m_General, so
        // it does not depend on them.
        m_General.getShowPartConnection().addPropertyChangeListener(this);

        // Default, initial and current value are set to the same value for every element, so a
        // fresh item starts equal to its defaults. For example, the LN comparison is 1 (LessEqual)
        // with a threshold of 200.0.
        m_ComparisonVoltageLN = new Element<>(COMPARISON_VOLTAGE_LN);
        m_ComparisonVoltageLN.setDefaultValue(COMBO_LESS_EQUAL);
        m_ComparisonVoltageLN.setInitialValue(m_ComparisonVoltageLN.getDefaultValue());
        m_ComparisonVoltageLN.setValue(m_ComparisonVoltageLN.getDefaultValue());

        m_ThresholdVoltageLN = new Element<>(THRESHOLD_VOLTAGE_LN);
        m_ThresholdVoltageLN.setDefaultValue(200.0);
        m_ThresholdVoltageLN.setInitialValue(m_ThresholdVoltageLN.getDefaultValue());
        m_ThresholdVoltageLN.setValue(m_ThresholdVoltageLN.getDefaultValue());

        m_ComparisonVoltageLL = new Element<>(COMPARISON_VOLTAGE_LL);
        m_ComparisonVoltageLL.setDefaultValue(COMBO_LESS_EQUAL);
        m_ComparisonVoltageLL.setInitialValue(m_ComparisonVoltageLL.getDefaultValue());
        m_ComparisonVoltageLL.setValue(m_ComparisonVoltageLL.getDefaultValue());

        m_ThresholdVoltageLL = new Element<>(THRESHOLD_VOLTAGE_LL);
        // The LL pairing defaults to LessEqual with a threshold of 380.0.
        m_ThresholdVoltageLL.setDefaultValue(380.0);
        m_ThresholdVoltageLL.setInitialValue(m_ThresholdVoltageLL.getDefaultValue());
        m_ThresholdVoltageLL.setValue(m_ThresholdVoltageLL.getDefaultValue());

        m_ComparisonCurrent = new Element<>(COMPARISON_CURRENT);
        // Current, cos phi and power all default to Automatic (3), each with a threshold of 0.0.
        m_ComparisonCurrent.setDefaultValue(COMBO_AUTOMATIC);
        m_ComparisonCurrent.setInitialValue(m_ComparisonCurrent.getDefaultValue());
        m_ComparisonCurrent.setValue(m_ComparisonCurrent.getDefaultValue());

        m_ThresholdCurrent = new Element<>(THRESHOLD_CURRENT);
        m_ThresholdCurrent.setDefaultValue(0.0);
        m_ThresholdCurrent.setInitialValue(m_ThresholdCurrent.getDefaultValue());
        m_ThresholdCurrent.setValue(m_ThresholdCurrent.getDefaultValue());

        m_ComparisonCosPhi = new Element<>(COMPARISON_COSPHI);
        m_ComparisonCosPhi.setDefaultValue(COMBO_AUTOMATIC);
        m_ComparisonCosPhi.setInitialValue(m_ComparisonCosPhi.getDefaultValue());
        m_ComparisonCosPhi.setValue(m_ComparisonCosPhi.getDefaultValue());

        m_ThresholdCosPhi = new Element<>(THRESHOLD_COSPHI);
        m_ThresholdCosPhi.setDefaultValue(0.0);
        m_ThresholdCosPhi.setInitialValue(m_ThresholdCosPhi.getDefaultValue());
        m_ThresholdCosPhi.setValue(m_ThresholdCosPhi.getDefaultValue());

        m_ComparisonPower = new Element<>(COMPARISON_POWER);
        m_ComparisonPower.setDefaultValue(COMBO_AUTOMATIC);
        m_ComparisonPower.setInitialValue(m_ComparisonPower.getDefaultValue());
        m_ComparisonPower.setValue(m_ComparisonPower.getDefaultValue());

        m_ThresholdPower = new Element<>(THRESHOLD_POWER);
        m_ThresholdPower.setDefaultValue(0.0);
        m_ThresholdPower.setInitialValue(m_ThresholdPower.getDefaultValue());
        m_ThresholdPower.setValue(m_ThresholdPower.getDefaultValue());

        m_ComparisonRotationField = new Element<>(COMPARISON_ROTATION_FIELD);
        // The rotation field defaults to index 2, Right, in the rotating-field options.
        m_ComparisonRotationField.setDefaultValue(COMBO_RIGHT);
        m_ComparisonRotationField.setInitialValue(m_ComparisonRotationField.getDefaultValue());
        m_ComparisonRotationField.setValue(m_ComparisonRotationField.getDefaultValue());



        // Each element goes through the base-class helper. save and load name the fields directly,
        // so a new element must be added there as well as here.
        putElementAndAddPCListener(m_ComparisonVoltageLN);
        putElementAndAddPCListener(m_ThresholdVoltageLN);
        putElementAndAddPCListener(m_ComparisonVoltageLL);
        putElementAndAddPCListener(m_ThresholdVoltageLL);
        putElementAndAddPCListener(m_ComparisonCurrent);
        putElementAndAddPCListener(m_ThresholdCurrent);
        putElementAndAddPCListener(m_ComparisonCosPhi);
        putElementAndAddPCListener(m_ThresholdCosPhi);
        putElementAndAddPCListener(m_ComparisonPower);
        putElementAndAddPCListener(m_ThresholdPower);
        putElementAndAddPCListener(m_ComparisonRotationField);

        // Called last, once every element has been passed to the base class.
        initWithDefaults();

    }

    @Override
    public String getDisplayName() {

        return Bundle.Lare_Connection_DisplayName();

    }

    /**
     * Loads the saved configuration of the element
     *
     * @param icl configuration which holds the saved values
     */
    @Override
    public void load(IConfigLoader icl) {

        // Each value is read as a string, with the element's default in string form as the
        // fallback (for example "1" or "200.0"). This way saved values and defaults go through the
        // same parse below.
        String comparisonVoltageLN = icl.getValue(COMPARISON_VOLTAGE_LN, String.valueOf(m_ComparisonVoltageLN
                .getDefaultValue()));
        String thresholdVoltageLN = icl.getValue(THRESHOLD_VOLTAGE_LN, String.valueOf(m_ThresholdVoltageLN
                .getDefaultValue()));
        String comparisonVoltageLL = icl.getValue(COMPARISON_VOLTAGE_LL, String.valueOf(m_ComparisonVoltageLL
                .getDefaultValue()));
        String thresholdVoltageLL = icl.getValue(THRESHOLD_VOLTAGE_LL, String.valueOf(m_ThresholdVoltageLL
                .getDefaultValue()));
        String comparisonCurrent = icl
                .getValue(COMPARISON_CURRENT, String.valueOf(m_ComparisonCurrent.getDefaultValue()));
        String thresholdCurrent = icl.getValue(THRESHOLD_CURRENT, String.valueOf(m_ThresholdCurrent.getDefaultValue()));
        String comparisonCosPhi = icl.getValue(COMPARISON_COSPHI, String.valueOf(m_ComparisonCosPhi.getDefaultValue()));
        String thresholdCosPhi = icl.getValue(THRESHOLD_COSPHI, String.valueOf(m_ThresholdCosPhi.getDefaultValue()));
        String comparisonPower = icl.getValue(COMPARISON_POWER, String.valueOf(m_ComparisonPower.getDefaultValue()));
        String thresholdPower = icl
                .getValue(THRESHOLD_POWER, String.valueOf(m_ThresholdPower.getDefaultValue()));
        String comparisonRotationField = icl.getValue(COMPARISON_ROTATION_FIELD, String
                .valueOf(m_ComparisonRotationField.getDefaultValue()));

        // All parses share one try block. A bad value stops the remaining assignments: elements
        // set before it keep their loaded values, and those after it keep their previous values.
        // For example, if the saved current threshold is "abc", the LN, LL and current comparison
        // elements are updated and the rest are not.
        try {

            m_ComparisonVoltageLN.setValue(Integer.parseInt(comparisonVoltageLN));
            m_ThresholdVoltageLN.setValue(Double.parseDouble(thresholdVoltageLN));
            m_ComparisonVoltageLL.setValue(Integer.parseInt(comparisonVoltageLL));
            m_ThresholdVoltageLL.setValue(Double.parseDouble(thresholdVoltageLL));
            m_ComparisonCurrent.setValue(Integer.parseInt(comparisonCurrent));
            m_ThresholdCurrent.setValue(Double.parseDouble(thresholdCurrent));
            m_ComparisonCosPhi.setValue(Integer.parseInt(comparisonCosPhi));
            m_ThresholdCosPhi.setValue(Double.parseDouble(thresholdCosPhi));
            m_ComparisonPower.setValue(Integer.parseInt(comparisonPower));
            m_ThresholdPower.setValue(Double.parseDouble(thresholdPower));
            m_ComparisonRotationField.setValue(Integer.parseInt(comparisonRotationField));

        } catch (NumberFormatException ex) {

            // The failure is only logged at WARNING level; load returns normally, and the caller
            // is not told.
            Logger.getLogger(ConnectionConfigurationItemImpl.class.getName()).log(Level.WARNING,
                    "Could not parse values", ex);
        }

    }

    /**
     * Saves the configuration of the element
     *
     * @param ics configuration in which to put the saved values
     */
    @Override
    public void save(IConfigSaver ics) {

        // Uses toString, so an Integer is written as "3" and a Double as "200.0", the forms that
        // load reads back with parseInt and parseDouble.
        ics.putValue(COMPARISON_VOLTAGE_LN, m_ComparisonVoltageLN.getValue().toString());
        ics.putValue(THRESHOLD_VOLTAGE_LN, m_ThresholdVoltageLN.getValue().toString());
        ics.putValue(COMPARISON_VOLTAGE_LL, m_ComparisonVoltageLL.getValue().toString());
        ics.putValue(THRESHOLD_VOLTAGE_LL, m_ThresholdVoltageLL.getValue().toString());
        ics.putValue(COMPARISON_CURRENT, m_ComparisonCurrent.getValue().toString());
        ics.putValue(THRESHOLD_CURRENT, m_ThresholdCurrent.getValue().toString());
        ics.putValue(COMPARISON_COSPHI, m_ComparisonCosPhi.getValue().toString());
        ics.putValue(THRESHOLD_COSPHI, m_ThresholdCosPhi.getValue().toString());
        ics.putValue(COMPARISON_POWER, m_ComparisonPower.getValue().toString());
        ics.putValue(THRESHOLD_POWER, m_ThresholdPower.getValue().toString());
        ics.putValue(COMPARISON_ROTATION_FIELD, m_ComparisonRotationField.getValue().toString());
    }

    @Override
    public String getName() {

        // Fixed identifier of this item, independent of the localized display name.
        return "lareConnectionConfigurationItem";

    }

    /**
     * Returns the lookup in which the component factory for this element is found
     *
     * @return shared plugin lookup context of this class
     */
    @Override
    public Lookup getComponentFactoryLookup() {

        // The component factory is found in the shared plugin context for this class.
        return SharedPluginLookup.getContext(this.getClass());

    }

    @Override
    public boolean validate() {

        // Both validate and isValid return true without checking values, so any threshold that
        // parses is accepted.
        return true;

    }

    @Override
    public boolean isValid() {

        return true;
    }

    /**
     * No per-element failure status is set here.
     */
    @Override
    public void setElementFailureStatus() {

    }

    /**
     * No summary is built for this item.
     */
    @Override
    protected void buildSummary() {

    }

    @Override
    public String[] getComboboxOptions() {

        // The array position is the stored index, matching COMBO_OUT through COMBO_AUTOMATIC.
        return new String[] {
            Bundle.Lare_Connection_Off(),
            Bundle.Lare_Connection_LessEqual(),
            Bundle.Lare_Connenction_LessThan(),
            Bundle.Lare_Connection_Automatic()
        };

    }

    /**
     * Each isCombobox check compares the given index with one constant; an index outside 0 to 3
     * matches none of them.
     */
    @Override
    public boolean isComboboxOut(int index) {

        return (index == COMBO_OUT);

    }

    @Override
    public boolean isComboboxLessEqual(int index) {

        return (index == COMBO_LESS_EQUAL);

    }

    @Override
    public boolean isComboboxLessThan(int index) {

        return (index == COMBO_LESS_THAN);
        
    }

    @Override
    public boolean isComboboxAutomatic(int index) {

        return (index == COMBO_AUTOMATIC);
        
    }

    /**
     * Indexes are 0 for Off, 1 for Left and 2 for Right, matching COMBO_LEFT and COMBO_RIGHT.
     */
    @Override
    public String[] getRotatingFieldsOptions() {

        return new String[] {
            Bundle.Lare_Connection_Off(),
            Bundle.Lare_Connection_Left(),
            Bundle.Lare_Connection_Right()
        };

    }

    @Override
    public boolean isComboboxLeft(int index) {

        return (index == COMBO_LEFT);

    }

    @Override
    public boolean isComboboxRight(int index) {

        return (index == COMBO_RIGHT);

    }

    /**
     * The getters return the elements themselves, so a value changed through them is what save
     * writes next.
     */
    @Override
    public Element<Integer> getComparisonVoltageLN() {

        return m_ComparisonVoltageLN;
        
    }

    @Override
    public Element<Double> getThresholdVoltageLN() {

        return m_ThresholdVoltageLN;
        
    }

    @Override
    public Element<Integer> getComparisonVoltageLL() {

        return m_ComparisonVoltageLL;
        
    }

    @Override
    public Element<Double> getThresholdVoltageLL() {

        return m_ThresholdVoltageLL;
        
    }

    @Override
    public Element<Integer> getComparisonCurrent() {
        
        return m_ComparisonCurrent;
        
    }

    @Override
    public Element<Double> getThresholdCurrent() {

        return m_ThresholdCurrent;
        
    }

    @Override
    public Element<Integer> getComparisonCosPhi() {

        return m_ComparisonCosPhi;
        
    }

    @Override
    public Element<Double> getThresholdCosPhi() {

        return m_ThresholdCosPhi;
        
    }

    @Override
    public Element<Integer> getComparisonRotationField() {

        return m_ComparisonRotationField;
        
    }

    @Override
    public Element<Double> getThresholdPower() {

        return m_ThresholdPower;
        
    }

    @Override
    public Element<Integer> getComparisonPower() {

        return m_ComparisonPower;
        
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Only the ShowPartConnection property is acted on. The new state is read from the element
        // rather than from the event.
        if(evt.getPropertyName().equals("Lare.General.ShowPartConnection")) {
            
            // Visibility is taken from the element's current Boolean value rather than from the
            // event.
            setVisible(m_General.getShowPartConnection().getValue());

        }

    }

}
