// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.scripting.gridvis.script.requestor.base;

import java.time.Instant;

/**
 * The licence data the report shows; it checks nothing.
 */
public interface LicenseInfoRequestor {

    String getEdition();

    String getLicenseID();

    Instant getValidUntil();
}
