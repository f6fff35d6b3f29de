// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Type;

public final class TypeBuilder {

    private final Type m_Type;
    private int m_Index;

    private TypeBuilder(Type type) {
        m_Type = type;
    }

    public static TypeBuilder of(Type type) {
        return new TypeBuilder(type);
    }

    public TypeBuilder index(int index) {
        m_Index = index;
        return this;
    }

    public IType build() {
        return new TypeTag(m_Type, m_Index);
    }

    private record TypeTag(Type type, int index) implements IType {

        /** The type's name, followed by its index when it has one, e.g. "L1" or "Input2". */
        @Override
        public String toString() {
            return index == 0 ? type.name() : type.name() + index;
        }
    }
}
