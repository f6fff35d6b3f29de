// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.fluent.relation;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.List;
import java.util.function.Predicate;

public final class RelationService {

    private RelationService() {
    }

    /**
     * Holds for a value that carries all the given tags (a tag itself counts as carrying only
     * itself).
     */
    public static <T> Predicate<T> hasTags(ITag... tags) {
        final List<ITag> wanted = List.of(tags);
        return tested -> tested instanceof IValue
                ? ((IValue) tested).getTags().containsAll(wanted)
                : wanted.stream().allMatch(t -> t.equals(tested));
    }
}
