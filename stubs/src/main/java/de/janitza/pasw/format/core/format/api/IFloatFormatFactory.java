// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.format.core.format.api;

/**
 * Found in Lookup.getDefault(): a number format for a format context.
 */
public interface IFloatFormatFactory {

    IFloatFormat forContext(IFormatContext context);
}
