// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configuration.spi;

public interface IConfigLoader {

    /** The stored text under key, or defaultValue when the key is not stored. */
    String getValue(String key, String defaultValue);
}
