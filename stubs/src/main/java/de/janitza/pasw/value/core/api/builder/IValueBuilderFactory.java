// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.api.builder;

import de.janitza.pasw.value.core.api.IValue;

/**
 * Found in Lookup.getDefault(): a builder that starts from the tags of a value.
 */
public interface IValueBuilderFactory {

    IValueBuilder of(IValue value);
}
