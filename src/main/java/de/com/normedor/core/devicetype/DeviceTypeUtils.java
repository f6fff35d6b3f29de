/*
 * Static helpers that read a device type's unique or display name from a database
 * DeviceInformation record, and fetch the branding string from the default Lookup.
 */
package de.com.normedor.core.devicetype;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.device.core.api.IDeviceInformation;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;

import java.util.Optional;

import org.openide.util.Lookup;

public final class DeviceTypeUtils {

    private DeviceTypeUtils() {
    }
    
    public static String getDeviceTypeUnique(final DeviceInformation devInfo) {
        // devInfo itself must be non-null; a null device, device information or name at any step
        // gives "???".
        return Optional.ofNullable(devInfo.getDevice()).map(IDevice::getDeviceInformation).map(IDeviceInformation::getUniqueName).orElse("???");
    }
    
    public static String getDeviceTypeDisplay(final DeviceInformation devInfo) {
        return Optional.ofNullable(devInfo.getDevice()).map(IDevice::getDeviceInformation).map(IDeviceInformation::getDisplayName).orElse("???");
    }

    public static String getBranding() {
        // Needs an IBrandingProvider in the default Lookup; lookup returns null when none is
        // registered, and the chained call would then throw.
        return Lookup.getDefault().lookup(IBrandingProvider.class).getBranding();
    }
    
}
