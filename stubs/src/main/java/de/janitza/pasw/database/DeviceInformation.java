// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.database;

import de.janitza.pasw.device.core.api.IDevice;

/**
 * What the project database knows of a device.
 */
public class DeviceInformation {

    private final IDevice m_Device;
    private final String m_Name;
    private final String m_Type;
    private final String m_DisplayName;
    private final String m_SerialNumber;
    private final String m_Description;

    public DeviceInformation(IDevice device, String name, String type, String displayName, String serialNumber, String description) {
        m_Device = device;
        m_Name = name;
        m_Type = type;
        m_DisplayName = displayName;
        m_SerialNumber = serialNumber;
        m_Description = description;
    }

    public IDevice getDevice() {
        return m_Device;
    }

    public String getName() {
        return m_Name;
    }

    public String getType() {
        return m_Type;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public String getSerialNumber() {
        return m_SerialNumber;
    }

    public String getDescription() {
        return m_Description;
    }
}
