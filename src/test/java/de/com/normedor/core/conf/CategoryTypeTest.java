package de.com.normedor.core.conf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.standin.StandInDevice;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Current;
import de.janitza.pasw.value.core.common.values.IQuantity;
import de.janitza.pasw.value.core.common.values.Power;
import de.janitza.pasw.value.core.common.values.PowerRelated;
import de.janitza.pasw.value.core.common.values.ThreePhase;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.common.values.Voltage;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openide.util.Lookup;

class CategoryTypeTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void eachCategorySelectsTheValuesOfItsQuantity() {
        IDeviceTag devTag = Lookup.getDefault().lookup(IDeviceTagFactory.class).getInstance(new StandInDevice(new Properties(), "d"));
        List<IQuantity> quantities = List.of(Voltage.Effective, Current.Effective, PowerRelated.CosPhi, PowerRelated.CosPhi_IND_CAP,
                ThreePhase.Dir_Drehfeld, Power.Active);
        // Map.get gives null for a category missing here, so a new CategoryType value fails the
        // assert, even if it selects nothing, until it is added. COS_PHI_AUTO is the only category
        // that must select two quantities.
        Map<CategoryType, Set<IQuantity>> expected = Map.of(
                CategoryType.U_EFFECTIVE, Set.of(Voltage.Effective),
                CategoryType.I_EFFECTIVE, Set.of(Current.Effective),
                CategoryType.COS_PHI, Set.of(PowerRelated.CosPhi),
                CategoryType.COS_PHI_IND_CAP, Set.of(PowerRelated.CosPhi_IND_CAP),
                CategoryType.COS_PHI_AUTO, Set.of(PowerRelated.CosPhi, PowerRelated.CosPhi_IND_CAP),
                CategoryType.ROTATINGFIELD, Set.of(ThreePhase.Dir_Drehfeld),
                CategoryType.ACTIVE_POWER, Set.of(Power.Active));
        // as setDeviceValues builds them: by phase, and by input for a UMG20CM
        for (IType type : List.of(TypeBuilder.of(Type.L2).build(), TypeBuilder.of(Type.Input).index(3).build())) {
            for (CategoryType category : CategoryType.values()) {
                Predicate predicate = category.getCategoryType();
                // Each quantity is tested alone, and the expected sets are the same for both
                // types. The categories must therefore select by quantity, whatever the phase or
                // input.
                Set<IQuantity> selected = quantities.stream()
                        .filter(q -> predicate.test(ValueBuilder.of(q).type(type).tagged(devTag).build()))
                        .collect(Collectors.toSet());
                // The message names the category and the type, so a failure shows which pair
                // disagreed.
                assertEquals(expected.get(category), selected, category + " " + type);
            }
        }
    }
}
