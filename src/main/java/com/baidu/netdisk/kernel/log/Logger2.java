package com.baidu.netdisk.kernel.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * NetDisk log utility. Logs to LogCat and can also write log records to a file
 * in the application's external cache directory.
 * <ul>
 * <li>When DEBUG mode is open, log &lt;D&gt;,&lt;I&gt;,&lt;W&gt;,&lt;E&gt; out on LogCat</li> 
 * <li>Support logging exception</li> 
 * <li>Support backup log file onto SDCard</li> 
 * <li>Support logger function call stack location</li> 
 * <li>Support formatting json string</li> 
 * </ul>
 */
public class Logger2 {
    private static final String TAG = "NetDiskLog";
    private static final String LOG_FILE_NAME = "NetDisk.log";
    static PrintStream logStream;
    private static boolean mIsDebug;
    private static final boolean enabledByDefault = true;
    private static final boolean disabledFlag = false;
    private static final boolean alwaysOnFlag = true;
    private static final int noLevel = 0;
    private static final String logTagPrefix = "NetDisk";
    public static String packageName;

    private static final int LOG_LEVEL_DEBUG = 1 << 1;
    private static final int LOG_LEVEL_INFO = 1 << 2;
    private static final int LOG_LEVEL_WARN = 1 << 3;
    private static final int LOG_LEVEL_ERROR = 1 << 4;
    /**
     * DEBUG (2) enables D, I, W and E. ERROR*2 (32) is above every level, so it disables all of
     * them.
     */
    private static int logLevel = enabledByDefault ? LOG_LEVEL_DEBUG
            : LOG_LEVEL_ERROR * 2;

    private static final long maxLogFileSize = 5 * 1024 * 1024; // 5 MB

    private static final String logLineFormat = "[%tF %tT][%s][%s]%s";

    /**
     * At ERROR*2 (32) this is above every level. Every minFileLevel check below fails, and no
     * record reaches the file while it keeps this value.
     */
    private static int minFileLevel = alwaysOnFlag ? LOG_LEVEL_ERROR * 2
            : logLevel;
    private static boolean verboseEnabled = false;
    private static boolean debugEnabled = (logLevel <= LOG_LEVEL_DEBUG);
    private static boolean infoEnabled = (logLevel <= LOG_LEVEL_INFO);
    private static boolean warnEnabled = (logLevel <= LOG_LEVEL_WARN);
    private static boolean errorEnabled = (logLevel <= LOG_LEVEL_ERROR);

    static boolean initialized = false;
    
    static {
        // This block runs after the field initializers and overrides them. mIsDebug is still false
        // here, so the class starts with logLevel 32 and every level off until setDebug(true).
        logLevel = mIsDebug ? LOG_LEVEL_DEBUG : LOG_LEVEL_ERROR * 2;
        
        // logLevel is only ever 2 or 32, so verboseEnabled stays false.
        verboseEnabled = (logLevel <= noLevel);
        debugEnabled = (logLevel <= LOG_LEVEL_DEBUG);
        infoEnabled = (logLevel <= LOG_LEVEL_INFO);
        warnEnabled = (logLevel <= LOG_LEVEL_WARN);
        errorEnabled = (logLevel <= LOG_LEVEL_ERROR);
    }
    
    public static void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
        // The enabled flags are cached values. They must be recomputed whenever logLevel changes,
        // and callers read them without a lock.
        logLevel = mIsDebug ? LOG_LEVEL_DEBUG : LOG_LEVEL_ERROR * 2;
        
        verboseEnabled = (logLevel <= noLevel);
        debugEnabled = (logLevel <= LOG_LEVEL_DEBUG);
        infoEnabled = (logLevel <= LOG_LEVEL_INFO);
        warnEnabled = (logLevel <= LOG_LEVEL_WARN);
        errorEnabled = (logLevel <= LOG_LEVEL_ERROR);
    }
    
    public static boolean isDebug() {
        return mIsDebug;
    }

    private static void logFileInUse(File file) {
        if (!debugEnabled)
            return;
        Log.d(logTagPrefix, TAG + " : Log to file : " + file);
    }

    /**
     * LogCat <D> logger, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     */
    public static void d(String tag, String msg) {
        if (!debugEnabled)
            return;
        Log.d(tag, tag + " : " + msg);
        if (minFileLevel <= LOG_LEVEL_DEBUG) {
            writeLogRecord("D", tag, msg, null);
        }
    }

    // The names the media and transfer code log by.
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /**
     * LogCat <D> logger, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     * @param e exception
     */
    public static void d(String tag, String msg, Throwable e) {
        if (!debugEnabled)
            return;
        Log.d(tag, tag + " : " + msg, e);
        if (minFileLevel <= LOG_LEVEL_DEBUG) {
            writeLogRecord("D", tag, msg, e);
        }
    }

    private static void logBackupCreated(File file) {
        // verboseEnabled is false at both possible levels, so this message is not emitted.
        if (!verboseEnabled)
            return;
        Log.v(logTagPrefix, TAG + " : Create back log file : " + file.getName());
    }

    /**
     * LogCat <V> logger.
     * 
     * Attention : Don't need the log always see, use verbose not debug.
     * 
     * @param tag log tag
     * @param msg log message
     */
    public static void v(String tag, String msg) {
        // This is gated by debugEnabled, not verboseEnabled, so verbose output appears exactly
        // when debug output does.
        if (!debugEnabled)
            return;
        Log.v(tag, tag + " : " + msg);
        if (minFileLevel <= LOG_LEVEL_DEBUG) {
            writeLogRecord("V", tag, msg, null);
        }
    }

    /**
     * LogCat <V> logger.
     * 
     * Attention : Don't need the log always see, use verbose not debug.
     * 
     * @param tag log tag
     * @param msg log message
     * @param e exception
     */
    public static void v(String tag, String msg, Throwable e) {
        if (!debugEnabled)
            return;
        Log.v(tag, tag + " : " + msg, e);
        if (minFileLevel <= LOG_LEVEL_DEBUG) {
            writeLogRecord("V", tag, msg, e);
        }
    }

    /**
     * LogCat <V> logger. print out json string
     * 
     * Attention : Don't need the log always see, use verbose not debug.
     * 
     */
    public static void verboseJson(String tag, String msg, String jsonStr) {
        if (!debugEnabled)
            return;
        // Only the LogCat line carries the formatted JSON; the file record gets msg alone.
        // formatJson returns null for blank input, which prints as "null".
        Log.v(tag, tag + " :" + msg + " \n" + formatJson(jsonStr, " "));
        if (minFileLevel <= LOG_LEVEL_DEBUG) {
            writeLogRecord("V", tag, msg, null);
        }
    }

    /**
     * <I> Level Log to LogCat, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     */
    public static void i(String tag, String msg) {
        if (!infoEnabled)
            return;
        Log.i(logTagPrefix, tag + " : " + msg);
        if (minFileLevel <= LOG_LEVEL_INFO) {
            writeLogRecord("I", tag, msg, null);
        }
    }

    /**
     * <I> Level Log to LogCat, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     * @param tr exception
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (!infoEnabled)
            return;
        Log.i(tag, tag + " : " + msg, tr);
        if (minFileLevel <= LOG_LEVEL_INFO) {
            writeLogRecord("I", tag, msg, tr);
        }
    }

    private static void warnCacheDirUnavailable() {
        if (!warnEnabled)
            return;
        Log.w(logTagPrefix, "Unable to create external cache directory");
    }
    
    /**
     * <W> Level Log to LogCat, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     */
    public static void w(String tag, String msg) {
        if (!warnEnabled)
            return;
        Log.w(tag, tag + " : " + msg);
        if (minFileLevel <= LOG_LEVEL_WARN) {
            writeLogRecord("W", tag, msg, null);
        }
    }

    /**
     * <W> Level Log to LogCat, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     * @param tr exception
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (!warnEnabled)
            return;
        Log.w(tag, tag + " : " + msg, tr);
        if (minFileLevel <= LOG_LEVEL_WARN) {
            writeLogRecord("W", tag, msg, tr);
        }
    }

    private static void logInternalError(String msg, Exception e) {
        if (!errorEnabled)
            return;
        Log.e(logTagPrefix, msg, e);
    }

    /**
     * <E> Level Log to LogCat, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     */
    public static void e(String tag, String msg) {
        if (!errorEnabled)
            return;
        Log.e(tag, tag + " : " + msg);
        if (minFileLevel <= LOG_LEVEL_ERROR) {
            writeLogRecord("E", tag, msg, null);
        }
    }

    /**
     * <E> Level Log to LogCat, also written to the log file when the file level allows it.
     * 
     * @param tag log tag
     * @param msg logging message
     * @param tr exception
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (!errorEnabled)
            return;
        Log.e(tag, tag + " : " + msg, tr);
        if (minFileLevel <= LOG_LEVEL_ERROR) {
            writeLogRecord("E", tag, msg, tr);
        }
    }

    private static void writeLogRecord(String level, String tag, String msg,
            Throwable e) {
        // The stream is opened lazily. init() is synchronized and re-checks the flag, so
        // concurrent first calls open it once.
        if (!initialized) {
            init();
        }

        // checkError() flushes and reports any earlier write failure. Clearing initialized makes
        // the next record retry init() and reopen the file.
        if (logStream == null || logStream.checkError()) {
            initialized = false;
            return;
        }

        Date now = new Date();
        // %tF and %tT each consume one argument, hence now twice. A record reads like "[yyyy-MM-dd
        // HH:mm:ss][D][tag] : msg".
        logStream.printf(logLineFormat, now, now, level, tag, " : " + msg);
        logStream.println();
        if (e != null) {
            e.printStackTrace(logStream);
            logStream.println();
        }
    }

    /**
     * Init log to file writer
     */
    private static synchronized void init() {
        // An early return without setting initialized (no directory, or an exception) makes every
        // later record retry init().
        if (initialized)
            return;
        
        try {
            File cacheDir = getLogDirectory();
            if (cacheDir == null)
                return;
                
            File logFile = new File(cacheDir, LOG_FILE_NAME);
            // This is a no-op when the file exists. The stream below appends, so earlier records
            // are kept across restarts.
            logFile.createNewFile();

            logFileInUse(logFile);

            // Close any previous stream before replacing it, so its file handle is released.
            if (logStream != null) {
                logStream.close();
            }

            // Autoflush on each println lets records reach the file without an explicit flush.
            logStream = new PrintStream(new FileOutputStream(logFile, true),
                    /* autoflush */true);

            initialized = true;
        } catch (Exception e) {
            logInternalError("catch root error", e);
        }
    }

    private static boolean isSdCardAvailable() {
        File sdcard = Environment.getExternalStorageDirectory();
        return Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())
                && sdcard != null && sdcard.exists();
    }
    
    private static File getLogDirectory() {
        // Without packageName there is no log directory, and file logging stays off.
        if (null == packageName) {
            return null;
        }
        
        if (isSdCardAvailable()) {
        	// This resolves to <external storage>/Android/data/<packageName>/cache.
        	File packageDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            File cacheDir = new File(new File(packageDir, packageName), "cache");
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    warnCacheDirUnavailable();
                    return null;
                }
            }
            return cacheDir;
        }

        return null;
    }

    /**
     * Dump the given byte array as easy readable Hex string.
     * 
     * @param tag log tag
     * @param src the byte source
     */
    public static void dumpBytes(String tag, byte[] src) {
        if (src == null) {
        	Logger2.d(tag, "src = null ");
        } else {
        	Logger2.d(tag, "src [size :" + src.length
        			+ "] : " + HexUtils.toUpperHexString(src));
        }
    }

    public static synchronized String backupLogFile() {
        try {
            File cacheDir = getLogDirectory();
            if (cacheDir == null)
                return null;
            File logFile = new File(cacheDir, LOG_FILE_NAME);
            // Backup names have one-second resolution, e.g. NetDisk_yyyyMMdd-HHmmss.log.
            File backupFile = new File(
                    cacheDir,
                    "NetDisk_"
                            + new SimpleDateFormat("yyyyMMdd-HHmmss")
                                    .format(new Date()) + ".log");
            // renameTo moves the current log aside. delete() removes the file if the rename left
            // it, and createNewFile() starts an empty log.
            logFile.renameTo(backupFile);
            logFile.delete();
            logFile.createNewFile();

            logBackupCreated(backupFile);
            // The open stream still writes to the renamed file, so it must be replaced with one on
            // the new empty file.
            if (logStream != null) {
                logStream.close();
            }
            logStream = new PrintStream(new FileOutputStream(logFile, true),
                    /* autoflush */true);
            return backupFile.getAbsolutePath();
        } catch (IOException e) {
            logInternalError("Create back log file & init log stream failed", e);
        }
        return null;
    }

    /**
     * This does the same rename-and-reopen as backupLogFile, but only past maxLogFileSize.
     * writeLogRecord does not call it, so callers must.
     */
    public static synchronized void rotateLogIfNeeded() {
        try {
            File cacheDir = getLogDirectory();
            if (cacheDir == null)
                return;
            File logFile = new File(cacheDir, LOG_FILE_NAME);
            // length() is 0 for a missing file, so nothing rotates then. Rotation needs more than
            // 5,242,880 bytes.
            if (logFile.length() > maxLogFileSize) {
                File backupFile = new File(
                        cacheDir,
                        "NetDisk_"
                                + new SimpleDateFormat("yyyyMMdd-HHmmss")
                                        .format(new Date()) + ".log");
                logFile.renameTo(backupFile);
                logFile.delete();
                logFile.createNewFile();

                logBackupCreated(backupFile);
                if (logStream != null) {
                    logStream.close();
                }
                logStream = new PrintStream(new FileOutputStream(logFile, true),
                        /* autoflush */true);
            }
        } catch (IOException e) {
            logInternalError("Create back log file & init log stream failed", e);
        }
    }
    
    public static String getCallerLocation() {
        // The trace starts at this method. The reported caller is the first frame whose class name
        // contains packageName and not TAG, and is not this logger class.
        StackTraceElement[] stackTraces = (new Throwable()).getStackTrace();
        StringBuffer buffer = new StringBuffer();
        for (StackTraceElement element : stackTraces) {
            final String className = element.getClassName();
            // packageName must be set, because String.contains(null) throws NullPointerException.
            // Example: class com.example.app.ui.Main with packageName com.example.app gives
            // "ui.Main.onCreate(42)". With no match the result is "".
            if (!TextUtils.isEmpty(className) && className.contains(packageName) &&
                    !className.contains(TAG) && !className.startsWith(Logger2.class.getName())) {
                buffer.append(className.replace(packageName + ".", ""));
                buffer.append(".").append(element.getMethodName());
                buffer.append("(").append(element.getLineNumber()).append(")");
                break;
            }
        }
        return buffer.toString();
    }
    
    public static String formatJson(String json, String indent_string) {
        // Null or blank input returns null, not an empty string.
        if (json == null || json.trim().length() == 0) {
            return null;
        }

        // break the text up into tokens:
        ArrayList<String> tokens = new ArrayList<String>();

        // nextJsonToken never returns an empty token for non-empty input, so each pass shortens
        // json and the loop ends.
        while (json.length() > 0) {
            String token = nextJsonToken(json);
            json = json.substring(token.length());
            // Tokens are trimmed, so whitespace between tokens is dropped and a whitespace-only
            // tail becomes an empty token.
            tokens.add(token.trim());
        }

        // Look ahead and find the length of the longest property,
        // so we can line up the colons:
        int longest_property = 0;
        for (int i = 0; i < tokens.size(); i++) {

            // Widths are byte counts in the platform charset, so a multi-byte character counts as
            // more than one column. E.g. keys "a" (3 bytes with quotes) and "name" (6) make
            // longest_property 6 and pad "a" with 3 spaces.
            int length = tokens.get(i).getBytes().length;
            if (length > longest_property && i < tokens.size() - 1
                    && tokens.get(i + 1).equals(":")) {
                longest_property = length;
            }
        }

        int depth = 0;

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < tokens.size(); i++) {
            String current = tokens.get(i);

            if (",".equals(current)) {
                result.append(current);
                appendIndent(result, depth, indent_string);
                continue;
            }

            if (":".equals(current)) {
                result.append(" ").append(current).append(" ");
                continue;
            }

            if ("{".equals(current)) {
                // tokens.get(i + 1) throws IndexOutOfBoundsException when "{" or "[" is the last
                // token, e.g. for truncated input.
                if ("}".equals(tokens.get(i + 1))) {
                    result.append("{ }");
                    i++;
                } else {
                    depth++;
                    result.append(current);
                    appendIndent(result, depth, indent_string);
                }
                continue;
            }

            if ("}".equals(current)) {
                // Unbalanced closers can drive depth below zero; appendIndent then adds no indent.
                depth--;
                appendIndent(result, depth, indent_string);
                result.append(current);
                continue;
            }

            if ("[".equals(current)) {
                if ("]".equals(tokens.get(i + 1))) {
                    result.append("[ ]");
                    i++;
                } else {
                    depth++;
                    result.append(current);
                    appendIndent(result, depth, indent_string);
                }
                continue;
            }

            if ("]".equals(current)) {
                depth--;
                appendIndent(result, depth, indent_string);
                result.append(current);
                continue;
            }

            result.append(current);

            // If the next token is a ":", pad this property name.
            if (i < tokens.size() - 1 && tokens.get(i + 1).equals(":")) {
                int length = current.getBytes().length;
                int difference = longest_property - length;
                if (difference > 0) {
                    for (int j = 0; j < difference; j++) {
                        result.append(" ");
                    }
                }
            }
        }

        return result.toString();
    }

    /**
     * Returns the next token as a prefix of json. The caller advances by its length, so the
     * returned text must match the consumed input exactly.
     */
    private static String nextJsonToken(String json) {
        StringBuilder token = new StringBuilder();
        boolean is_inside_literal = false;

        scan_loop: while (json.length() > 0) {
            String character = json.substring(0, 1);
            json = json.substring(1);

            // Outside a string literal, a structural character ends the
            // current token (or is a token on its own):
            if (!is_inside_literal
                    && (":".equals(character) || "{".equals(character)
                            || "}".equals(character) || "[".equals(character)
                            || "]".equals(character) || ",".equals(character))) {
                // The structural character is appended only while the token is still blank.
                // Otherwise it is left out, and since the caller cuts by token length, it is read
                // again as the next token. Leading whitespace stays in, e.g. " :" for input " :1".
                if (token.toString().trim().length() == 0) {
                    token.append(character);
                }
                break scan_loop;
            }

            // An escaped character is copied with its backslash, so \" inside a literal does not
            // end it. A trailing backslash throws StringIndexOutOfBoundsException.
            if ("\\".equals(character)) {
                token.append(character);
                token.append(json.substring(0, 1));
                json = json.substring(1);
            } else if ("\"".equals(character)) {
                token.append(character);
                if (is_inside_literal) {
                    break scan_loop;
                }
                is_inside_literal = true;
            } else {
                token.append(character);
            }
        }

        return token.toString();
    }

    private static void appendIndent(StringBuilder result, int depth,
            String indent_string) {
        result.append("\n");
        for (int i = 0; i < depth; i++) {
            result.append(indent_string);
        }
    }
}
