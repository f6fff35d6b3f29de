// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.service.api.services;

public class NoConfigurationFoundException extends Exception {

    public NoConfigurationFoundException(String message) {
        super(message);
    }
}
