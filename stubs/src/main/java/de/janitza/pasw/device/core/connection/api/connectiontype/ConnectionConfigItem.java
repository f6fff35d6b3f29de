// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.connection.api.connectiontype;

public enum ConnectionConfigItem {
    ConnectionType, HostName, ModbusSlaveAddr
}
