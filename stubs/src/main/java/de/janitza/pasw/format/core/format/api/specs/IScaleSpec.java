// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.format.core.format.api.specs;

/**
 * The SI prefix of a format; without a fixed scale the prefix follows the number.
 */
public interface IScaleSpec {

    void setFixedScale(SiPrefix prefix);
}
