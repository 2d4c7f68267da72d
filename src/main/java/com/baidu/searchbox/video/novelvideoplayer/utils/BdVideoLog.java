package com.baidu.searchbox.video.novelvideoplayer.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.novelplayer.PlayerConfig;

/**
 * BVideo log
 *
 */
public final class BdVideoLog {

    /**
     * tag name
     */
    public static final String LOG_TAG = "videoplayer";

    /**
     * log level
     */
    private enum LogLevel {
        /**
         * Normal level
         */
        DEBUG,

        /**
         * Error level
         */
        ERROR,

        /**
         * Info level
         */
        INFO,

        /**
         * Verbose level
         */
        VERBOSE,

        /**
         * Warn level
         */
        WARN
    }


    /**
     * enable debug log
     */
    public static final boolean ENABLE_DEBUG_LOG = true;

    /**
     * enable error log
     */
    public static final boolean ENABLE_ERROR_LOG = true;

    /**
     * enable info log
     */
    public static final boolean ENABLE_INFO_LOG = false;

    /**
     * enable verbose log
     */
    public static final boolean ENABLE_VERBOSE_LOG = false;

    /**
     * enable warn log
     */
    public static final boolean ENABLE_WARN_LOG = true;

    /**
     * enable stack trace
     */
    public static final boolean ENABLE_STACK_TRACE = true;


    /**
     * Empty constructor
     */
    private BdVideoLog() {
    }


    /**
     * Normal log
     *
     * @param tag The tag name
     * @param msg The message to display
     */
    public static void d(final String tag, final String msg) {
        // Debug output needs PlayerConfig.isDebug(); ENABLE_DEBUG_LOG is not consulted.
        if (PlayerConfig.isDebug()) {
            log(LogLevel.DEBUG, tag, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Normal log
     *
     * @param msg The message to display
     */
    public static void d(final String msg) {
        // Same as above, using LOG_TAG.
        if (PlayerConfig.isDebug()) {
            log(LogLevel.DEBUG, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Normal log
     *
     * @param msg The message to display
     * @param tr  The exception to display
     */
    public static void d(final String msg, final Throwable tr) {
        if (PlayerConfig.isDebug()) {
            log(LogLevel.DEBUG, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, tr);
        }
    }


    /**
     * Error log
     *
     * @param tag The tag name
     * @param msg The message to display
     */
    public static void e(final String tag, final String msg) {
        // Unlike the tag-less e overloads, this one logs only when PlayerConfig.isDebug() is true.
        if (PlayerConfig.isDebug()) {
            log(LogLevel.ERROR, tag, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Error log, simple
     *
     * @param msg The message to display
     */
    public static void e(final String msg) {
        // Gated only by the constant flag, so this logs even when debug mode is off.
        if (ENABLE_ERROR_LOG) {
            log(LogLevel.ERROR, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Error log
     *
     * @param msg The message to display
     * @param tr  The throwable to display
     */
    public static void e(final String msg, final Throwable tr) {
        // Same gating as e(msg); the throwable goes to Log.e with the message.
        if (ENABLE_ERROR_LOG) {
            log(LogLevel.ERROR, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, tr);
        }
    }

    /**
     * Error log, followed by the current stack trace
     *
     * @param msg The message to display
     */
    public static void logErrorWithStack(String msg) {
        // A null or empty message skips the log line, but the stack trace below always prints,
        // whether or not debug mode is on.
        if (!TextUtils.isEmpty(msg)) {
            e(msg);
        }
        // A new Exception captures the current call stack. It is printed, never thrown.
        Exception e = new Exception();
        e.printStackTrace();
    }



    /**
     * Info log
     *
     * @param tag The tag name
     * @param msg The message to display
     */
    public static void i(final String tag, final String msg) {
        // ENABLE_INFO_LOG is false, so no info overload logs until that constant changes.
        if (PlayerConfig.isDebug() && ENABLE_INFO_LOG) {
            log(LogLevel.INFO, tag, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Info log, simple
     *
     * @param msg The message to display
     */
    public static void i(final String msg) {
        if (PlayerConfig.isDebug() && ENABLE_INFO_LOG) {
            log(LogLevel.INFO, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Info log
     *
     * @param msg The message to display
     * @param tr  The throwable to display
     */
    public static void i(final String msg, final Throwable tr) {
        if (PlayerConfig.isDebug() && ENABLE_INFO_LOG) {
            log(LogLevel.INFO, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, tr);
        }
    }


    /**
     * Verbose
     *
     * @param tag The tag name
     * @param msg The message to display
     */
    public static void v(final String tag, final String msg) {
        // ENABLE_VERBOSE_LOG is false, so no verbose overload logs until that constant changes.
        if (PlayerConfig.isDebug() && ENABLE_VERBOSE_LOG) {
            log(LogLevel.VERBOSE, tag, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Verbose log, simple
     *
     * @param msg The message to display
     */
    public static void v(final String msg) {
        if (PlayerConfig.isDebug() && ENABLE_VERBOSE_LOG) {
            log(LogLevel.VERBOSE, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Verbose
     *
     * @param msg The message to display
     * @param tr  The throwable to display
     */
    public static void v(final String msg, final Throwable tr) {
        if (PlayerConfig.isDebug() && ENABLE_VERBOSE_LOG) {
            log(LogLevel.VERBOSE, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, tr);
        }
    }


    /**
     * Warn log
     *
     * @param msg The message to display
     */
    public static void w(final String msg) {
        // Warnings are gated by PlayerConfig.isDebug() alone; ENABLE_WARN_LOG plays no part here.
        if (PlayerConfig.isDebug()) {
            log(LogLevel.WARN, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Warn log
     *
     * @param tag The tag name
     * @param msg The message to display
     */
    public static void w(final String tag, final String msg) {
        if (PlayerConfig.isDebug()) {
            log(LogLevel.WARN, tag, msg, 2, ENABLE_STACK_TRACE, null);
        }
    }

    /**
     * Warn log
     *
     * @param tr  The throwable to display
     * @param msg The message to display
     */
    public static void w(final String msg, final Throwable tr) {
        if (PlayerConfig.isDebug()) {
            log(LogLevel.WARN, LOG_TAG, msg, 2, ENABLE_STACK_TRACE, tr);
        }
    }

    /**
     * Prints only in debug mode; a null e then throws NullPointerException.
     */
    public static void printStackTrace(Exception e) {
        if (PlayerConfig.isDebug()) {
            e.printStackTrace();
        }
    }

    /**
     * Log message procedure
     *
     * @param level  The level to log at
     * @param tag    The tag name
     * @param msg    The message
     * @param depth  The current depth in the stack
     * @param stack  Show stack info
     * @param trable The trable to show, if any
     */
    private static void log(final LogLevel level, final String tag, final String msg, final int depth,
                             final boolean stack, final Throwable trable) {
        // Maps each level to the matching android.util.Log call. The throwable overload is used
        // only when trable is non-null.
        switch (level) {
            case DEBUG:
                if (trable == null) {
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, trable);
                }
                break;
            case ERROR:
                if (trable == null) {
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, trable);
                }
                break;
            case INFO:
                if (trable == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, trable);
                }
                break;
            case VERBOSE:
                if (trable == null) {
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, trable);
                }
                break;
            case WARN:
                if (trable == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, trable);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null exception is ignored. The trace prints only in debug mode, and any failure while
     * printing is caught here.
     */
    public static void logException(String tag, Exception e) {
        if (e == null) {
            return;
        }

        try {
            if (PlayerConfig.isDebug()) {
                e.printStackTrace();
            }
            if (ENABLE_ERROR_LOG) {
                StackTraceElement[] ste = e.getStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
