/*
 * Provides HandlerThreads that start themselves in the constructor, plus a lazily created
 * process-wide default instance. Names are built from a class-wide counter, e.g. the first default
 * thread is "AndroidHandlerThread-0:Default". getHandler wraps this thread's looper in a new
 * Handler on each call, so callers get separate Handler objects feeding the same message queue.
 */
package com.bralatec.library.threadscheduler.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handler thread with a lazily created shared default instance
 */
public class AndroidHandlerThread extends HandlerThread {

    private static final String THREAD_NAME_PREFIX = "AndroidHandlerThread-";
    private static AtomicInteger counter = new AtomicInteger(0);

    private static String nextIdPrefix() {
        return counter.getAndIncrement() + ":";
    }

    /**
     * Double-checked locking; because instance is volatile, other threads only see it once the
     * thread is fully constructed and started.
     */
    public static AndroidHandlerThread getInstance() {
        if(instance == null){
            synchronized(AndroidHandlerThread.class){
                if(instance == null){
                    instance = new AndroidHandlerThread();
                }
            }
        }
        return instance;
    }

    private static volatile AndroidHandlerThread instance;

    public Handler getHandler() {
        return new Handler(getLooper());
    }

    public AndroidHandlerThread() {
        this("Default");
    }

    public AndroidHandlerThread(String name) {
        this(name, Process.THREAD_PRIORITY_BACKGROUND);
    }

    public AndroidHandlerThread(String name, int priority) {
        super(THREAD_NAME_PREFIX + nextIdPrefix() + name, priority);
        setPriority(3);
        start();
    }
}
