// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.tools;

/**
 * Found in Lookup.getDefault().
 */
public interface IApplicationNameService {

    String getApplicationTitle();
}
