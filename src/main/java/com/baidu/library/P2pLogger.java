package com.baidu.library;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The library's log: lines go to logcat, and with debug on also to p2p.log in the opened log
 * directory.
 */
public class P2pLogger {

    private static final String TAG = "P2P";

    private static final P2pLogger INSTANCE = new P2pLogger();

    private boolean debugEnabled = false;

    private File logDir;

    private Writer writer;

    protected P2pLogger() {
    }

    public static P2pLogger getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isDebugEnabled() {
        return debugEnabled;
    }

    public synchronized void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void openLogDir(String dir) {
        synchronized (INSTANCE) {
            INSTANCE.close();
            INSTANCE.logDir = dir == null ? null : new File(dir);
        }
    }

    public static void log(String message) {
        INSTANCE.write(message);
    }

    public static void logError(String message, Throwable e) {
        INSTANCE.write(message + Log.getStackTraceString(e));
    }

    public static void logException(Throwable e) {
        logError("", e);
    }

    public synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    private synchronized void write(String message) {
        if (!debugEnabled) {
            return;
        }
        Log.d(TAG, message);
        if (logDir == null) {
            return;
        }
        try {
            if (writer == null) {
                writer = new FileWriter(new File(logDir, "p2p.log"), true);
            }
            writer.write(System.currentTimeMillis() + " " + message + "\n");
            writer.flush();
        } catch (IOException e) {
            Log.w(TAG, "log file: " + e);
            logDir = null;
        }
    }
}
