// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.IValueFormatContextProvider;
import de.janitza.pasw.format.core.format.api.specs.IScaleSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.common.values.IQuantity;

import java.util.Optional;

/**
 * Formats numbers with two decimals, an SI prefix and the unit of their quantity. Registered in
 * META-INF/services for Lookup.getDefault().
 */
public class FormatServices implements IValueFormatContextProvider, IFloatFormatFactory {

    @Override
    public IFormatContext forValue(IValue value) {
        String unit = value.getTags().stream().filter(IQuantity.class::isInstance).map(t -> ((IQuantity) t).getUnit())
                .findFirst().orElse("");
        return new Context(unit);
    }

    @Override
    public IFloatFormat forContext(IFormatContext context) {
        Context ctx = (Context) context;
        return number -> {
            SiPrefix prefix = ctx.m_FixedScale;
            if (prefix == null) {
                double size = Math.abs(number);
                prefix = size >= SiPrefix.MEGA.getFactor() ? SiPrefix.MEGA
                        : size >= SiPrefix.KILO.getFactor() ? SiPrefix.KILO : SiPrefix.NO;
            }
            return String.format("%.2f %s%s", number / prefix.getFactor(), prefix.getSymbol(), ctx.m_Unit).trim();
        };
    }

    private static final class Context implements IFormatContext, IScaleSpec {

        private final String m_Unit;
        private SiPrefix m_FixedScale;

        Context(String unit) {
            m_Unit = unit;
        }

        @Override
        public <T> Optional<T> lookup(Class<T> specClass) {
            return specClass.isInstance(this) ? Optional.of(specClass.cast(this)) : Optional.empty();
        }

        @Override
        public void setFixedScale(SiPrefix prefix) {
            m_FixedScale = prefix;
        }
    }
}
