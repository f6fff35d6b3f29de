// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.config.api.configuration;

public interface IConfiguration {

    /** The configuration item of that kind, or null when the device has none. */
    <T> T getConfigurationItem(Class<T> itemClass);
}
