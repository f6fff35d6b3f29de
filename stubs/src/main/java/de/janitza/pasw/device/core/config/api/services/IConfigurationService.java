// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.config.api.services;

import de.janitza.pasw.device.core.api.IService;
import de.janitza.pasw.device.core.api.messages.Message;
import de.janitza.pasw.device.core.config.api.configuration.IConfiguration;
import de.janitza.pasw.device.core.service.api.services.NoConfigurationFoundException;

import java.util.function.Consumer;

public interface IConfigurationService extends IService {

    /** The listener hears of failures while the configuration is read. */
    void addMessageListener(Consumer<Message> listener);

    IConfiguration getConfiguration() throws NoConfigurationFoundException;
}
