// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.onlinevalues.core.api;

import de.janitza.pasw.value.core.api.IValue;

import java.util.List;

/**
 * Serves the live readings of the devices of a project (found in the project's lookup).
 */
public interface IOnlineValueProvider {

    /** The live reading of that value; AutoOnlineValueException when its device does not offer it. */
    IAutoOnlineValue getValue(IValue value) throws AutoOnlineValueException;

    /**
     * Waits until every value has a reading no older than maxAgeMs, at most timeoutMs.
     */
    void waitFor(List<IAutoOnlineValue> values, long timeoutMs, int maxAgeMs) throws InterruptedException;
}
