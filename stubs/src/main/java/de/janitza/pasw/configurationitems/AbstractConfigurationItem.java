// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of a configuration item: holds its elements by name and re-checks them when one changes.
 */
public abstract class AbstractConfigurationItem {

    private final Map<String, Element<?>> m_Elements = new LinkedHashMap<>();
    private final PropertyChangeListener m_ElementListener = this::elementChanged;
    private boolean m_Visible = true;

    protected void putElementAndAddPCListener(Element<?> element) {
        m_Elements.put(element.getName(), element);
        element.addPropertyChangeListener(m_ElementListener);
    }

    /** Sets every element back to its default value. */
    @SuppressWarnings("unchecked")
    protected void initWithDefaults() {
        for (Element<?> element : m_Elements.values()) {
            Element<Object> e = (Element<Object>) element;
            e.setInitialValue(e.getDefaultValue());
            e.setValue(e.getDefaultValue());
        }
    }

    private void elementChanged(PropertyChangeEvent evt) {
        setElementFailureStatus();
        buildSummary();
    }

    public boolean isVisible() {
        return m_Visible;
    }

    public void setVisible(boolean visible) {
        m_Visible = visible;
    }

    public abstract String getDisplayName();

    public abstract String getName();

    public abstract void load(IConfigLoader loader);

    public abstract void save(IConfigSaver saver);

    public abstract boolean validate();

    public abstract boolean isValid();

    public abstract void setElementFailureStatus();

    protected abstract void buildSummary();
}
