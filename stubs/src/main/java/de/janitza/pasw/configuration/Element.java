// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A named configuration value; setValue tells the listeners under the element's name.
 */
public class Element<T> {

    private final String m_Name;
    private final PropertyChangeSupport m_Support = new PropertyChangeSupport(this);
    private T m_Value;
    private T m_DefaultValue;
    private T m_InitialValue;
    private boolean m_Failure;

    public Element(String name) {
        m_Name = name;
    }

    public String getName() {
        return m_Name;
    }

    public T getValue() {
        return m_Value;
    }

    public void setValue(T value) {
        T old = m_Value;
        m_Value = value;
        m_Support.firePropertyChange(m_Name, old, value);
    }

    public T getDefaultValue() {
        return m_DefaultValue;
    }

    public void setDefaultValue(T value) {
        m_DefaultValue = value;
    }

    public T getInitialValue() {
        return m_InitialValue;
    }

    public void setInitialValue(T value) {
        m_InitialValue = value;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_Support.addPropertyChangeListener(listener);
    }

    /** Marks the element as failed or not; the stand-in keeps no message. */
    public void setFailure(boolean failure, String message) {
        m_Failure = failure;
    }

    public boolean hasFailure() {
        return m_Failure;
    }

    public void resetFailure() {
        setFailure(false, "");
    }
}
