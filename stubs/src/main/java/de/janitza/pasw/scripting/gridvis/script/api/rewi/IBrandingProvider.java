// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

/**
 * Found in Lookup.getDefault(): the branding of the running application.
 */
public interface IBrandingProvider {

    String getBranding();
}
