/*
 * Lists the quantities the connection part rates. Each constant gets a Predicate over ITag built
 * with RelationService.hasTags, so a caller sorts a value into its quantity by testing its tags.
 * Each predicate is fixed when the enum loads and is shared by every caller.
 */
package de.com.normedor.core.conf;

import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.common.values.Current;
import de.janitza.pasw.value.core.common.values.Power;
import de.janitza.pasw.value.core.common.values.PowerRelated;
import de.janitza.pasw.value.core.common.values.ThreePhase;
import de.janitza.pasw.value.core.common.values.Voltage;
import de.janitza.pasw.value.core.fluent.relation.RelationService;

import java.util.function.Predicate;

/**
 * The measured quantities the report rates; each selects the values of its quantity.
 */
public enum CategoryType {

    U_EFFECTIVE(RelationService.hasTags(Voltage.Effective)),
    I_EFFECTIVE(RelationService.hasTags(Current.Effective)),
    COS_PHI(RelationService.hasTags(PowerRelated.CosPhi)),
    COS_PHI_IND_CAP(RelationService.hasTags(PowerRelated.CosPhi_IND_CAP)),
    // whichever cos phi the device offers, plain or signed inductive/capacitive
    COS_PHI_AUTO(RelationService.<ITag>hasTags(PowerRelated.CosPhi).or(RelationService.hasTags(PowerRelated.CosPhi_IND_CAP))),
    ROTATINGFIELD(RelationService.hasTags(ThreePhase.Dir_Drehfeld)),
    ACTIVE_POWER(RelationService.hasTags(Power.Active));

    /**
     * A combined predicate, such as the one for COS_PHI_AUTO, matches when either of its tag sets
     * matches.
     */
    private final Predicate<ITag> m_CategoryType;

    CategoryType(Predicate<ITag> categoryType) {
        m_CategoryType = categoryType;
    }

    public Predicate<ITag> getCategoryType() {
        return m_CategoryType;
    }
}
