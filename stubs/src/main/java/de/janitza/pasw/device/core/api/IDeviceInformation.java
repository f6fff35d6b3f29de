// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.api;

/**
 * The device type: its unique name and the name shown to the user.
 */
public interface IDeviceInformation {

    String getUniqueName();

    String getDisplayName();
}
