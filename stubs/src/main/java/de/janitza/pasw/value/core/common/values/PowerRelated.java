// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.common.values;

/**
 * CosPhi is the plain power factor, CosPhi_IND_CAP the signed one (positive inductive, negative
 * capacitive).
 */
public enum PowerRelated implements IQuantity {
    CosPhi, CosPhi_IND_CAP;

    @Override
    public String getUnit() {
        return "";
    }
}
