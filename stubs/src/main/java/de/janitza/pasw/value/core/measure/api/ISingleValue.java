// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.measure.api;

import de.janitza.pasw.value.core.legacy.api.ValueType;

/**
 * One configured number of a device, NaN when it is not set.
 */
public interface ISingleValue {

    Double getValue();

    ValueType getValueType();
}
