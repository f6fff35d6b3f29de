// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.device.core.api.IDeviceInformation;
import de.janitza.pasw.device.core.api.IService;
import de.janitza.pasw.device.core.api.connectiontype.IConnectionType;
import de.janitza.pasw.device.core.api.messages.Message;
import de.janitza.pasw.device.core.config.api.configuration.IConfiguration;
import de.janitza.pasw.device.core.config.api.services.IConfigurationService;
import de.janitza.pasw.device.core.config.ext.api.configuration.ITimeSetConfiguration;
import de.janitza.pasw.device.core.config.ext.api.configuration.ITransformer;
import de.janitza.pasw.device.core.connection.api.connectiontype.ConnectionConfigItem;
import de.janitza.pasw.device.core.connection.api.connectiontype.ConnectionTypes;
import de.janitza.pasw.device.core.service.api.services.ISystemInfoService;
import de.janitza.pasw.device.core.service.api.services.NoConfigurationFoundException;
import de.janitza.pasw.device.core.service.api.services.systeminfo.SystemInfoBaseItems;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Current;
import de.janitza.pasw.value.core.common.values.IQuantity;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.common.values.Voltage;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.legacy.api.ValueType;
import de.janitza.pasw.value.core.measure.api.ISingleValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.function.Consumer;

/**
 * A measuring device that answers from the data it is given: the keys "&lt;id&gt;.*" of a devices
 * file (see README.md). An unreachable device fails to read its system info and reports its
 * configuration failure to the message listeners.
 */
public class StandInDevice implements IDevice, IDeviceInformation, ISystemInfoService,
        IConfigurationService, IConfiguration, ITransformer, ITimeSetConfiguration {

    private final Properties m_Data;
    private final String m_Prefix;
    private final List<Consumer<Message>> m_Listeners = new ArrayList<>();

    public StandInDevice(Properties data, String id) {
        m_Data = data;
        m_Prefix = id + ".";
    }

    private String get(String key) {
        return m_Data.getProperty(m_Prefix + key, "").trim();
    }

    private boolean has(String key) {
        return !get(key).isEmpty();
    }

    /** The database entry of this device, as the host would list it for selection. */
    public DeviceInformation toDeviceInformation() {
        return new DeviceInformation(this, get("name"), get("type"), get("displayType"), get("serialNumber"),
                get("description"));
    }

    /** The live reading stored under "reading.&lt;key&gt;", or null when the device has none or is not reachable. */
    Double getReading(String key) {
        return isReachable() && has("reading." + key) ? Double.valueOf(get("reading." + key)) : null;
    }

    private boolean isReachable() {
        return !"false".equalsIgnoreCase(get("reachable"));
    }

    @Override
    public <T extends IService> T getService(Class<T> serviceClass) {
        return serviceClass.isInstance(this) ? serviceClass.cast(this) : null;
    }

    @Override
    public IDeviceInformation getDeviceInformation() {
        return this;
    }

    @Override
    public IConnectionType getConnectionType() {
        return new Connection();
    }

    @Override
    public void closeService() {
        m_Listeners.clear();
    }

    // IDeviceInformation: the device type
    @Override
    public String getUniqueName() {
        return get("type");
    }

    @Override
    public String getDisplayName() {
        return get("displayType");
    }

    private final class Connection implements IConnectionType {

        @Override
        public ConnectionTypes getConnectionType() {
            return has("connection") ? ConnectionTypes.valueOf(get("connection")) : ConnectionTypes.None;
        }

        @Override
        public boolean isConnectable() {
            return isReachable();
        }

        @Override
        public String getConfigItem(ConnectionConfigItem item) {
            switch (item) {
                case ConnectionType: return getConnectionType().name();
                case HostName: return get("host");
                default: return get("modbusAddress");
            }
        }
    }

    // ISystemInfoService
    private String readSystemInfo(String key) throws IOException {
        if (!isReachable()) {
            throw new IOException("Device " + get("name") + " is not reachable");
        }
        return get(key);
    }

    @Override
    public String getFirmwareRelease() throws IOException {
        return readSystemInfo("firmware");
    }

    @Override
    public String getSystemInfoItem(String item) throws IOException {
        return readSystemInfo(item.equals(SystemInfoBaseItems.MAC_ADDRESS.getSystemInfoItem()) ? "mac" : item);
    }

    // IConfigurationService
    @Override
    public void addMessageListener(Consumer<Message> listener) {
        m_Listeners.add(listener);
    }

    @Override
    public IConfiguration getConfiguration() throws NoConfigurationFoundException {
        if (!isReachable()) {
            Message failure = new Message("Could not read the configuration", new IOException("Device " + get("name") + " is not reachable"));
            m_Listeners.forEach(l -> l.accept(failure));
            return null;
        }
        if (!has("ct.inputs") && !has("vt.inputs") && !has("timeDiff")) {
            throw new NoConfigurationFoundException("No configuration stored for " + get("name"));
        }
        return this;
    }

    // IConfiguration
    @Override
    public <T> T getConfigurationItem(Class<T> itemClass) {
        boolean present = itemClass == ITransformer.class ? has("ct.inputs") || has("vt.inputs")
                : itemClass == ITimeSetConfiguration.class && has("timeDiff");
        return present ? itemClass.cast(this) : null;
    }

    // ITimeSetConfiguration
    @Override
    public Element<Long> getTimeDiffVsUTC() {
        Element<Long> diff = new Element<>("TimeDiffVsUTC");
        diff.setValue(Long.valueOf(get("timeDiff")));
        return diff;
    }

    // ITransformer: "ct.inputs=L1,L2,L3", "ct.primary.L1=100", "ct.secondary.L1=5"; the same for vt
    private Set<IType> inputs(String key) {
        Set<IType> result = new LinkedHashSet<>();
        for (String name : get(key).split(",")) {
            if (!name.isBlank()) {
                result.add(parseType(name.trim()));
            }
        }
        return result;
    }

    /** "L1" or "Main" is a plain type, "Input2" an input with its index. */
    static IType parseType(String name) {
        return name.startsWith("Input") ? TypeBuilder.of(Type.Input).index(Integer.parseInt(name.substring(5))).build()
                : TypeBuilder.of(Type.valueOf(name)).build();
    }

    private Element<ISingleValue> setting(String key, IQuantity quantity, IType input) {
        String text = get(key + "." + input);
        Element<ISingleValue> element = new Element<>(key);
        element.setValue(new SingleValue(text.isEmpty() ? Double.NaN : Double.parseDouble(text), new ValueType(quantity, input)));
        return element;
    }

    @Override
    public Set<IType> getCurrentInputs() {
        return inputs("ct.inputs");
    }

    @Override
    public Set<IType> getVoltageInputs() {
        return inputs("vt.inputs");
    }

    @Override
    public Element<ISingleValue> getCurrentPrimary(IType input) {
        return setting("ct.primary", Current.Effective, input);
    }

    @Override
    public Element<ISingleValue> getCurrentSecondary(IType input) {
        return setting("ct.secondary", Current.Effective, input);
    }

    @Override
    public Element<ISingleValue> getVoltagePrimary(IType input) {
        return setting("vt.primary", Voltage.Effective, input);
    }

    @Override
    public Element<ISingleValue> getVoltageSecondary(IType input) {
        return setting("vt.secondary", Voltage.Effective, input);
    }

    private record SingleValue(Double getValue, ValueType getValueType) implements ISingleValue {
    }
}
