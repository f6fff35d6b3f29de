/*
 * Holds how the connection part rates each quantity. Each quantity has an Integer comparison
 * choice and, except the rotating field, a Double threshold, all wrapped in Elements. The
 * isCombobox methods answer questions about a choice given by its index.
 */
package de.com.normedor.core.api;

import de.janitza.pasw.configuration.Element;

/**
 * The rules the live values are rated by: a comparison and a threshold for each quantity.
 */
public interface IConnectionConfigurationItem {

    String[] getComboboxOptions();

    boolean isComboboxOut(int index);

    boolean isComboboxLessEqual(int index);

    boolean isComboboxLessThan(int index);

    boolean isComboboxAutomatic(int index);

    String[] getRotatingFieldsOptions();

    boolean isComboboxLeft(int index);

    boolean isComboboxRight(int index);

    Element<Integer> getComparisonVoltageLN();

    Element<Double> getThresholdVoltageLN();

    Element<Integer> getComparisonVoltageLL();

    Element<Double> getThresholdVoltageLL();

    Element<Integer> getComparisonCurrent();

    Element<Double> getThresholdCurrent();

    Element<Integer> getComparisonCosPhi();

    Element<Double> getThresholdCosPhi();

    /**
     * The rotating field has a choice but no threshold. The tests set 1 to expect a left field and
     * 2 to expect a right one.
     */
    Element<Integer> getComparisonRotationField();

    Element<Double> getThresholdPower();

    Element<Integer> getComparisonPower();
}
