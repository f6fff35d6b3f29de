// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.scripting.gridvis.script.requestor.base;

public interface ApplicationInfoRequestor {

    String getName();

    String getVersion();
}
