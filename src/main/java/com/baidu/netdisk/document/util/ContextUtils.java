/*
 * Keeps the application Context in a static field and hands it out, and runs Runnables on the main
 * thread. getContext returns the value stored by init. If init was never called, it gets the
 * current Application through reflection on the framework's ActivityThread and caches it through
 * init. One Handler bound to the main Looper is shared by runOnUiThread and postDelayed.
 */
package com.baidu.netdisk.document.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ContextUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context sAppContext;

    private ContextUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // Stores the application-level Context rather than the one passed in, so the static field
        // does not hold a particular Activity or Service.
        sAppContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sAppContext != null) return sAppContext;
        Application app = getApplicationByReflection();
        init(app);
        return app;
    }

    /**
     * Either returns a non-null Application or throws NullPointerException, so getContext never
     * returns null from this path.
     */
    private static Application getApplicationByReflection() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object thread = activityThreadClass
                    .getMethod("currentActivityThread")
                    .invoke(null);
            Object app = activityThreadClass
                    .getMethod("getApplication")
                    .invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any reflection failure, including the null check above, which the catch
        // also absorbs; the stack trace is printed before throwing.
        throw new NullPointerException("u should init first");
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the Runnable runs at once, before this method returns; on any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis){
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
