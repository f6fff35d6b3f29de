// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.legacy.bridge;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.legacy.api.ValueType;

/**
 * Found in Lookup.getDefault().
 */
public interface IBridgeValueTypeToIValue {

    IValue importByValueType(ValueType valueType);
}
