// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.device.core.api.IDevice;

/**
 * Found in Lookup.getDefault().
 */
public interface IDeviceTagFactory {

    IDeviceTag getInstance(IDevice device);
}
