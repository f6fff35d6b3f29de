// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.api;

import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.Set;

/**
 * A measured quantity of a device, described by its tags.
 */
public interface IValue {

    Set<ITag> getTags();
}
