// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.sharedplugins.access;

import org.openide.util.Lookup;

/**
 * The shared plug-in context; the stand-in host offers no component factories.
 */
public final class SharedPluginLookup {

    private SharedPluginLookup() {
    }

    public static Lookup getContext(Class<?> owner) {
        return Lookup.EMPTY;
    }
}
