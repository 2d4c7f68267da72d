/*
 * Keeps one application-level Context in a static field; init must run before getAppContext, which
 * otherwise throws.
 */
package com.baidu.titan.sdk.initer;

import android.app.Application;
import android.content.Context;

public class TitanIniter {

    private static Context sContext;

    public static void init(Context context) {
        if (context instanceof Application) {
            sContext = context;
        } else {
            sContext = context.getApplicationContext();
        }
        if (sContext == null) {
            throw new IllegalStateException("context.getApplicationContext == null");
        }
    }

    public static Context getAppContext() {
        // A local copy makes the null check and the return use one read of the field.
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("must call TitanIniter.init");
        }
        return context;
    }

}
