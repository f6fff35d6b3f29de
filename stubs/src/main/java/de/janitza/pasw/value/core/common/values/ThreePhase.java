// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.common.values;

public enum ThreePhase implements IQuantity {
    Dir_Drehfeld("");

    private final String m_Unit;

    ThreePhase(String unit) {
        m_Unit = unit;
    }

    @Override
    public String getUnit() {
        return m_Unit;
    }
}
