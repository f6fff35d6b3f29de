// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.legacy.api;

import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.IQuantity;

/**
 * The older description of a value: its quantity and type, without a device.
 */
public record ValueType(IQuantity quantity, IType type) {
}
