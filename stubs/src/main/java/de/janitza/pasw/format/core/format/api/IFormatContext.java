// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.format.core.format.api;

import java.util.Optional;

/**
 * How one value is to be formatted; its specs can be looked up and changed.
 */
public interface IFormatContext {

    <T> Optional<T> lookup(Class<T> specClass);
}
