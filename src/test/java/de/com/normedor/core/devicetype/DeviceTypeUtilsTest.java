/*
 * Checks that DeviceTypeUtils takes the unique and display type names from the device a
 * DeviceInformation carries. When it carries no device, both names must be "???", even though type
 * strings are passed to the DeviceInformation constructor.
 */
package de.com.normedor.core.devicetype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.standin.StandInDevice;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class DeviceTypeUtilsTest {

    @Test
    void typeNamesComeFromTheDeviceAndAreUnknownWithoutOne() {
        Properties data = new Properties();
        data.setProperty("d.type", "JanitzaUMG604");
        data.setProperty("d.displayType", "UMG 604-PRO");
        DeviceInformation withDevice = new StandInDevice(data, "d").toDeviceInformation();
        assertEquals("JanitzaUMG604", DeviceTypeUtils.getDeviceTypeUnique(withDevice));
        assertEquals("UMG 604-PRO", DeviceTypeUtils.getDeviceTypeDisplay(withDevice));

        // The device is null here, so the type arguments given to the constructor must be ignored.
        DeviceInformation withoutDevice = new DeviceInformation(null, "Offline", "JanitzaUMG604", "UMG 604-PRO", "1", "");
        assertEquals("???", DeviceTypeUtils.getDeviceTypeUnique(withoutDevice));
        assertEquals("???", DeviceTypeUtils.getDeviceTypeDisplay(withoutDevice));
    }
}
