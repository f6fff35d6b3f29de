// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.format.core.format.api;

import de.janitza.pasw.value.core.api.IValue;

/**
 * Found in Lookup.getDefault(): the format context of a value.
 */
public interface IValueFormatContextProvider {

    IFormatContext forValue(IValue value);
}
