// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.db.core.script.requestor.base.DatabaseInfoRequestor;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;
import de.janitza.pasw.scripting.gridvis.script.requestor.base.ApplicationInfoRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.base.LicenseInfoRequestor;
import de.janitza.pasw.tools.IApplicationNameService;

import java.time.Instant;
import java.util.Properties;

/**
 * What the host tells of itself, read from the "host.*" keys of the settings in use. Registered in
 * META-INF/services for Lookup.getDefault().
 */
public class HostServices implements IBrandingProvider, IApplicationNameService, ApplicationInfoRequestor,
        LicenseInfoRequestor, DatabaseInfoRequestor {

    private static volatile Properties s_Settings = new Properties();

    /** The settings the host runs with from now on. */
    public static void use(Properties settings) {
        s_Settings = settings;
    }

    private static String get(String key, String defaultValue) {
        return s_Settings.getProperty("host." + key, defaultValue);
    }

    @Override
    public String getBranding() {
        return get("branding", "gridvis");
    }

    @Override
    public String getApplicationTitle() {
        return get("application.title", "Energy Manager");
    }

    @Override
    public String getName() {
        return get("application.name", "Energy Manager");
    }

    @Override
    public String getVersion() {
        return get("application.version", "1.0");
    }

    @Override
    public String getEdition() {
        return get("license.edition", "");
    }

    @Override
    public String getLicenseID() {
        return get("license.id", "");
    }

    @Override
    public Instant getValidUntil() {
        return Instant.parse(get("license.validUntil", "1970-01-01T00:00:00Z"));
    }

    @Override
    public String getDatabaseType() {
        return get("database.type", "DERBY");
    }
}
