// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.format.core.format.api;

public interface IFloatFormat {

    /** The number as text with its SI prefix and unit, e.g. "231.40 V" or "1.50 kA". */
    String format(double number);
}
