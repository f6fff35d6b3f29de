// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.common.values;

public enum Type {
    L1, L2, L3, L1L3, L2L1, L3L2, Input, Main, Overall
}
