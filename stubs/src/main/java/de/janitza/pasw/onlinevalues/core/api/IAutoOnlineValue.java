// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.onlinevalues.core.api;

import de.janitza.pasw.value.core.api.IValue;

/**
 * A live reading that keeps itself up to date; NaN until a reading has arrived.
 */
public interface IAutoOnlineValue {

    double getValue();

    IValue getValueType();
}
