// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.tools;

/**
 * The project's properties (found in the project's lookup).
 */
public class PropertiesWrapper {

    private final ProjectProperties m_Properties;

    public PropertiesWrapper(java.util.Properties properties) {
        m_Properties = new ProjectProperties(properties);
    }

    public ProjectProperties getProperties() {
        return m_Properties;
    }

    public static class ProjectProperties {

        private final java.util.Properties m_Values;

        ProjectProperties(java.util.Properties values) {
            m_Values = values;
        }

        /** The number under key, or defaultValue when it is not set or not a number. */
        public int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(m_Values.getProperty(key, "").trim());
            } catch (NumberFormatException ex) {
                return defaultValue;
            }
        }
    }
}
