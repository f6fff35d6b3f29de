// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;

import java.util.Properties;

/**
 * The host's configuration store, backed by properties (the settings file).
 */
public class PropertiesConfig implements IConfigLoader, IConfigSaver {

    private final Properties m_Values;

    public PropertiesConfig(Properties values) {
        m_Values = values;
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return m_Values.getProperty(key, defaultValue);
    }

    @Override
    public void putValue(String key, String value) {
        m_Values.setProperty(key, value);
    }
}
