// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.db.core.script.requestor.base;

public interface DatabaseInfoRequestor {

    /** The name of an EDatabaseInstance constant. */
    String getDatabaseType();
}
