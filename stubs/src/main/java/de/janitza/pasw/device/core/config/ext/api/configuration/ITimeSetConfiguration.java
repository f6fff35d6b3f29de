// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.config.ext.api.configuration;

import de.janitza.pasw.configuration.Element;

public interface ITimeSetConfiguration {

    /** How many seconds the device clock is ahead of UTC. */
    Element<Long> getTimeDiffVsUTC();
}
