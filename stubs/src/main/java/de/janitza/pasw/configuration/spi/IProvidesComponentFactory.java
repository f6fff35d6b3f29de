// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configuration.spi;

import org.openide.util.Lookup;

public interface IProvidesComponentFactory {

    Lookup getComponentFactoryLookup();
}
