// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.onlinevalues.core.api;

public class AutoOnlineValueException extends Exception {

    public AutoOnlineValueException(String message) {
        super(message);
    }
}
