// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.onlinevalues.core.api.AutoOnlineValueException;
import de.janitza.pasw.onlinevalues.core.api.IAutoOnlineValue;
import de.janitza.pasw.onlinevalues.core.api.IOnlineValueProvider;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.IQuantity;

import java.util.List;

/**
 * Serves the readings of stand-in devices. A value is found under "reading.&lt;quantity&gt;.&lt;type&gt;"
 * of its device, e.g. "reading.Voltage.Effective.L1" or "reading.Current.Effective.Input2".
 */
public class StandInOnlineValueProvider implements IOnlineValueProvider {

    @Override
    public IAutoOnlineValue getValue(IValue value) throws AutoOnlineValueException {
        String quantity = "";
        String type = "";
        StandInDevice device = null;
        for (ITag tag : value.getTags()) {
            if (tag instanceof IQuantity) {
                quantity = tag.getClass().getSimpleName() + "." + tag;
            } else if (tag instanceof IType) {
                type = tag.toString();
            } else if (tag instanceof IDeviceTag) {
                device = (StandInDevice) ((IDeviceTag) tag).getDevice();
            }
        }
        final String key = quantity + "." + type;
        final Double reading = device == null ? null : device.getReading(key);
        if (reading == null) {
            throw new AutoOnlineValueException("No live value " + key);
        }
        return new IAutoOnlineValue() {
            @Override
            public double getValue() {
                return reading;
            }

            @Override
            public IValue getValueType() {
                return value;
            }
        };
    }

    /** Stand-in readings are there as soon as they are asked for, so there is nothing to wait for. */
    @Override
    public void waitFor(List<IAutoOnlineValue> values, long timeoutMs, int maxAgeMs) {
    }
}
