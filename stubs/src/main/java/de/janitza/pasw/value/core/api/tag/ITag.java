// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.value.core.api.tag;

/**
 * Something a value is tagged with: its quantity, its type (phase or input) or its device.
 */
public interface ITag {
}
