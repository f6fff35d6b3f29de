// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.api;

import de.janitza.pasw.device.core.api.connectiontype.IConnectionType;

public interface IDevice {

    /** The service of that kind, or null when the device offers none. */
    <T extends IService> T getService(Class<T> serviceClass);

    IDeviceInformation getDeviceInformation();

    IConnectionType getConnectionType();
}
