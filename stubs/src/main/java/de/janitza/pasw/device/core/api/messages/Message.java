// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.api.messages;

/**
 * A message of a device service, with the exception behind it when it reports a failure.
 */
public class Message {

    private final String m_Message;
    private final Throwable m_Exception;

    public Message(String message, Throwable exception) {
        m_Message = message;
        m_Exception = exception;
    }

    public String getMessage() {
        return m_Message;
    }

    public Throwable getException() {
        return m_Exception;
    }
}
