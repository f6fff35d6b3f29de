// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.value.core.api.tag.ITag;

/**
 * Tags a value with the device it belongs to.
 */
public interface IDeviceTag extends ITag {

    IDevice getDevice();
}
