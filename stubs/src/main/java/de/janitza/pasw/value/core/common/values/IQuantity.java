// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.common.values;

import de.janitza.pasw.value.core.api.tag.ITag;

/**
 * A measured quantity; its unit is what a formatted value shows.
 */
public interface IQuantity extends ITag {

    String getUnit();
}
