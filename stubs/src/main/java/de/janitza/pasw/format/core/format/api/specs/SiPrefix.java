// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.format.core.format.api.specs;

public enum SiPrefix {
    NO("", 1), KILO("k", 1e3), MEGA("M", 1e6);

    private final String m_Symbol;
    private final double m_Factor;

    SiPrefix(String symbol, double factor) {
        m_Symbol = symbol;
        m_Factor = factor;
    }

    public String getSymbol() {
        return m_Symbol;
    }

    public double getFactor() {
        return m_Factor;
    }
}
