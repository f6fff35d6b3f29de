// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.api.builder;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.value.core.api.IValue;

public interface IValueBuilder {

    IValueBuilder tagged(IDeviceTag deviceTag);

    IValue build();
}
