// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configuration.spi;

public interface IConfigSaver {

    void putValue(String key, String value);
}
