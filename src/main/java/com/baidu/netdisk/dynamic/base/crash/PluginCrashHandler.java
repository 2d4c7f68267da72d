/*
 * Installs itself as the process-wide uncaught exception handler and remembers the handler it
 * replaces. On a crash it prints the stack trace to text and searches it for the package name or a
 * crash key of each installed plugin. When one matches, it wraps the throwable in a
 * PluginCrashException before handing it to the remembered handler. install should run after any
 * handler it is meant to chain to has been set, because that handler is captured only at install
 * time.
 */
package com.baidu.netdisk.dynamic.base.crash;

import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.log.Logger2;

public final class PluginCrashHandler implements Thread.UncaughtExceptionHandler{

    private final static String TAG = "PluginCrashHandler";

    private Context mContext;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance; only
     * the first caller's context is ever used.
     */
    private volatile static PluginCrashHandler INSTANCE = null;

    private Thread.UncaughtExceptionHandler originalHandler = null;

    private final static String causedByMarker = "Caused by";

    public static PluginCrashHandler getInstance(Context context){
        if(INSTANCE == null){
            synchronized (PluginCrashHandler.class){
                if(INSTANCE == null){
                    INSTANCE = new PluginCrashHandler(context);
                }
            }
        }
        return INSTANCE;
    }

    private PluginCrashHandler(Context context){
        mContext = context.getApplicationContext();
    }

    public void install(){
        // Installing twice changes nothing: the second call finds this handler already set as the
        // default and leaves the chain as it is.
        if (cacheDefaultHandler()) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public boolean cacheDefaultHandler() {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Logger2.d(TAG, " PCH DBG cacheDefaultUncaughtExceptionHandler uncaughtExceptionHandler:" + uncaughtExceptionHandler);
        // With no prior default handler, originalHandler stays null and uncaughtException passes
        // the crash on to nothing.
        if (uncaughtExceptionHandler != null) {
            if (uncaughtExceptionHandler instanceof PluginCrashHandler) {
                return false;
            }
            originalHandler = uncaughtExceptionHandler;
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Throwable toPluginCrash = toPluginCrash(throwable);
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, toPluginCrash);
        }
    }

    /**
     * Wraps the throwable in a PluginCrashException when its stack trace points to an installed plugin.
     */
    private Throwable toPluginCrash(Throwable throwable){
        if(throwable == null){
            return null;
        }
        if(throwable instanceof PluginCrashException){
            return null;
        }
        // The whole trace, causes included, is read. When a cause exists, only the part from the
        // first cause onward is searched.
        String stackTraceString = getStackTraceString(throwable);
        if(stackTraceString.contains(causedByMarker)){
            // So a plugin package that appears only in the top exception's frames, above the first
            // "Caused by", is not matched when a cause exists.
            stackTraceString  = stackTraceString.substring(stackTraceString.indexOf(causedByMarker));
        }
        DynamicPlugin DynamicPlugin = null;
        try{
            DynamicPlugin = matchPlugin(stackTraceString);
        } catch (Exception e){
            Logger2.e(TAG, e.getMessage(),e);
        }
        if(DynamicPlugin != null){
            return new PluginCrashException(DynamicPlugin, throwable);
        }
        return throwable;
    }

    private DynamicPlugin matchPlugin(String stackTraceString){
        if(TextUtils.isEmpty(stackTraceString)){
            return null;
        }
        // Each crash builds a fresh manager and reads the installed list; the first plugin in that
        // order whose package name or crash key occurs in the text wins.
        DynamicPluginManager DynamicPluginManager = new DynamicPluginManager();
        for(DynamicPlugin DynamicPlugin : DynamicPluginManager.getInstalledPlugins()){
            if(DynamicPlugin == null || DynamicPlugin.extInfo == null){
                continue;
            }
            // The package name is checked before crash keys, and both are plain substring tests;
            // e.g. package "com.a.b" also matches frames of "com.a.bc".
            if((!TextUtils.isEmpty(DynamicPlugin.extInfo.packageName)) && stackTraceString.contains(DynamicPlugin.extInfo.packageName)){
                return DynamicPlugin;
            }
            if(DynamicPlugin.extInfo.crashKeys == null){
                continue;
            }
            for(String key : DynamicPlugin.extInfo.crashKeys){
                if(TextUtils.isEmpty(key)){
                    continue;
                }
                if(stackTraceString.contains(key)){
                    return DynamicPlugin;
                }
            }
        }
        return null;
    }

    /**
     * The full printed stack trace, including every "Caused by" section.
     */
    private static String getStackTraceString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
