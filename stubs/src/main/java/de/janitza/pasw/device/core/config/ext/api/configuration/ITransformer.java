// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.config.ext.api.configuration;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.measure.api.ISingleValue;

import java.util.Set;

/**
 * The current and voltage transformer settings of a device, per input.
 */
public interface ITransformer {

    Set<IType> getCurrentInputs();

    Set<IType> getVoltageInputs();

    Element<ISingleValue> getCurrentPrimary(IType input);

    Element<ISingleValue> getCurrentSecondary(IType input);

    Element<ISingleValue> getVoltagePrimary(IType input);

    Element<ISingleValue> getVoltageSecondary(IType input);
}
