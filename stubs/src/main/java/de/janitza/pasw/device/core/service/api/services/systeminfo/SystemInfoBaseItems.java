// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.service.api.services.systeminfo;

public enum SystemInfoBaseItems {
    MAC_ADDRESS("MacAddress");

    private final String m_Item;

    SystemInfoBaseItems(String item) {
        m_Item = item;
    }

    public String getSystemInfoItem() {
        return m_Item;
    }
}
