// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.legacy.api.ValueType;
import de.janitza.pasw.value.core.legacy.bridge.IBridgeValueTypeToIValue;

/**
 * Device tags and value conversions. Registered in META-INF/services for Lookup.getDefault().
 */
public class ValueServices implements IDeviceTagFactory, IBridgeValueTypeToIValue, IValueBuilderFactory {

    @Override
    public IDeviceTag getInstance(IDevice device) {
        return new DeviceTag(device);
    }

    @Override
    public IValue importByValueType(ValueType valueType) {
        return ValueBuilder.of(valueType.quantity()).type(valueType.type()).build();
    }

    @Override
    public IValueBuilder of(IValue value) {
        return ValueBuilder.from(value);
    }

    private record DeviceTag(IDevice getDevice) implements IDeviceTag {
    }
}
