// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.impl.base.tools;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named after their pool.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String m_Name;
    private final AtomicInteger m_Count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        m_Name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, m_Name + "-" + m_Count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
