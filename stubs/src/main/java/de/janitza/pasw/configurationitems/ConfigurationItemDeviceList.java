// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.database.DeviceInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the user selected for the report.
 */
public class ConfigurationItemDeviceList {

    private final List<DeviceInformation> m_SelectedDevices;

    public ConfigurationItemDeviceList(List<DeviceInformation> selectedDevices) {
        m_SelectedDevices = new ArrayList<>(selectedDevices);
    }

    public List<DeviceInformation> getSelectedDevices() {
        return m_SelectedDevices;
    }
}
