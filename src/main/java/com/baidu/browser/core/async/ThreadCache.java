/*
 * Keeps named WorkerThread instances in a static map, creating and starting one on the first
 * request for an id and returning the same one for later requests. Every method holds the class
 * lock, so lookup and creation cannot interleave. Quitting a thread also removes it from the map,
 * so the next request for its id starts a new thread.
 */
package com.baidu.browser.core.async;

import android.os.Process;

import java.util.HashMap;

public final class ThreadCache {

    private static HashMap<String, WorkerThread> sThreads = new HashMap<String, WorkerThread>();

    public static synchronized WorkerThread createTimedThread() {
        return getThread(String.valueOf(System.currentTimeMillis()));
    }

    public static synchronized WorkerThread getThread(String id) {
        return getOrCreateThread(id, Process.THREAD_PRIORITY_DEFAULT);
    }

    @SuppressWarnings("unchecked")
    static synchronized WorkerThread getOrCreateThread(String id, int priority) {
        WorkerThread thread = null;
        // An id that is mapped to null also gets a fresh thread.
        if (sThreads.containsKey(id)) {
            thread = (WorkerThread) sThreads.get(id);
            if (thread != null) {
                return thread;
            }
        }
        thread = new WorkerThread(id, priority);
        try {
            thread.start();
        } catch (Exception e) {
        }

        sThreads.put(id, thread);
        return thread;
    }

    public static synchronized void removeThread(String id) {
        if (id != null) {
            quitThread((WorkerThread) sThreads.get(id));
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized void quitThread(WorkerThread thread) {
        if (thread != null) {
            thread.quit();
            // Removes the entry by value, so it is found whichever id it was stored under.
            sThreads.values().remove(thread);
        }
    }
}
