// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.tools.executors;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ExecutorTools {

    private ExecutorTools() {
    }

    /** Logs what a pool task threw. */
    public static void afterExecute(Runnable r, Throwable t) {
        if (t != null) {
            Logger.getLogger(ExecutorTools.class.getName()).log(Level.WARNING, "Task failed", t);
        }
    }
}
