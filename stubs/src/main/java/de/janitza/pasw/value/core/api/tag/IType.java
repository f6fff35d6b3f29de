// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.api.tag;

/**
 * The phase or input of a value; equal when type and index are equal.
 */
public interface IType extends ITag {
}
