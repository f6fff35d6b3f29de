// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.IQuantity;
import de.janitza.pasw.value.core.common.values.Type;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds a value from its quantity, type and device tags; values with the same tags are equal.
 */
public final class ValueBuilder implements IValueBuilder {

    private final Set<ITag> m_Tags = new LinkedHashSet<>();

    private ValueBuilder(Set<ITag> tags) {
        m_Tags.addAll(tags);
    }

    public static ValueBuilder of(IQuantity quantity) {
        return new ValueBuilder(Set.of(quantity));
    }

    /** A builder that starts from the tags of an existing value. */
    public static ValueBuilder from(IValue value) {
        return new ValueBuilder(value.getTags());
    }

    public ValueBuilder type(Type type) {
        return type(TypeBuilder.of(type).build());
    }

    public ValueBuilder type(IType type) {
        m_Tags.removeIf(IType.class::isInstance);
        m_Tags.add(type);
        return this;
    }

    @Override
    public ValueBuilder tagged(IDeviceTag deviceTag) {
        m_Tags.removeIf(IDeviceTag.class::isInstance);
        m_Tags.add(deviceTag);
        return this;
    }

    @Override
    public IValue build() {
        return new Value(Set.copyOf(m_Tags));
    }

    private record Value(Set<ITag> getTags) implements IValue {
    }
}
