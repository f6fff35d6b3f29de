// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.api.connectiontype;

import de.janitza.pasw.device.core.connection.api.connectiontype.ConnectionConfigItem;
import de.janitza.pasw.device.core.connection.api.connectiontype.ConnectionTypes;

public interface IConnectionType {

    ConnectionTypes getConnectionType();

    /** Whether the device answers on this connection. */
    boolean isConnectable();

    /** The setting as text, "" when it is not set. */
    String getConfigItem(ConnectionConfigItem item);
}
