/*
 * Collects the log records that the java.util.logging logger named after a class publishes while a
 * JUnit action runs. It attaches a handler that appends each record to a list, and removes that
 * handler in a finally block so it never outlives the call, even when the action throws.
 */
package de.com.normedor.core;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.function.Executable;

/**
 * What the logger of a class records while an action runs.
 */
public final class LogRecords {

    private LogRecords() {
    }

    public static List<LogRecord> of(Class<?> owner, Executable action) throws Throwable {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Only records at or above the logger's effective level reach the handler, so with the
        // usual INFO root level, FINE records are not collected.
        Logger logger = Logger.getLogger(owner.getName());
        logger.addHandler(handler);
        try {
            action.execute();
        } finally {
            logger.removeHandler(handler);
        }
        return records;
    }
}
