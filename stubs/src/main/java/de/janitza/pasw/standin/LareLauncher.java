// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.com.normedor.core.LareReport;
import de.com.normedor.core.conf.AcceptanceConfigurationItemImpl;
import de.com.normedor.core.conf.ConnectionConfigurationItemImpl;
import de.com.normedor.core.conf.GeneralConfigurationItemImpl;
import de.com.normedor.core.conf.InformationConfigurationItemImpl;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.database.DeviceInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Does the host's part of a launch report: reads the settings and the devices, creates and loads
 * the four configuration items, selects the devices and runs the report.
 * Usage: LareLauncher settings.properties devices.properties report.xlsx
 */
public final class LareLauncher {

    private LareLauncher() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("Usage: LareLauncher <settings.properties> <devices.properties> <report.xlsx>");
            System.exit(2);
        }
        run(read(args[0]), read(args[1]), new File(args[2]));
    }

    private static Properties read(String fileName) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        }
        return properties;
    }

    /** Writes the report of the devices listed under "devices" (comma separated ids) to output. */
    public static void run(Properties settings, Properties devices, File output) throws Exception {
        HostServices.use(settings);
        HostServices host = new HostServices();

        GeneralConfigurationItemImpl general = new GeneralConfigurationItemImpl();
        InformationConfigurationItemImpl information = new InformationConfigurationItemImpl();
        AcceptanceConfigurationItemImpl acceptance = new AcceptanceConfigurationItemImpl(general);
        ConnectionConfigurationItemImpl connection = new ConnectionConfigurationItemImpl(general);
        PropertiesConfig loader = new PropertiesConfig(settings);
        for (AbstractConfigurationItem item : List.of(general, information, acceptance, connection)) {
            item.load(loader);
        }

        List<DeviceInformation> selected = new ArrayList<>();
        for (String id : devices.getProperty("devices", "").split(",")) {
            if (!id.isBlank()) {
                selected.add(new StandInDevice(devices, id.trim()).toDeviceInformation());
            }
        }

        new LareReport(new StandInProject("LaunchReport", settings), host, host, host, new ConfigurationItemDeviceList(selected),
                general, information, acceptance, connection, output.getPath(),
                file -> System.out.println("Report written: " + file.getAbsolutePath())).execute();
    }
}
