/*
 * Supplies the exception handler's context. When asked for the app launch start time, it writes a
 * debug log line and always returns zero.
 */
package com.baidu.netdisk;

import android.util.Log;

import com.baidu.searchbox.logsystem.exceptionhandler.impl.IExceptionHandlerContext;

public class AppLaunchExceptionContext implements IExceptionHandlerContext {
    @Override
    public long getAppLaunchStartTimeStamp() {
        // launch start time is not tracked here
        Log.d("ExceptionDemo", "getAppLaunchStartTimeStamp");
        return 0;
    }
}
