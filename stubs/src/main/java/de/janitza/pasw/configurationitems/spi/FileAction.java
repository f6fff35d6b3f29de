// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.configurationitems.spi;

import java.io.File;

/**
 * What the host does with a report file once it is written (for example open it).
 */
public interface FileAction {

    void perform(File file);
}
