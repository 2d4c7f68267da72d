/*
 * Turns the result of an online plugin sync into a single onFinish(status, errorCode, resultData)
 * call for subclasses. A success result reports status 0 and error code 0 and passes the received
 * Bundle on. The operating, failed and any other result hooks all go through onFailed, which
 * always reports status 1 with a null Bundle. Each override calls the superclass hook before it
 * reports.
 */
package com.baidu.netdisk.dynamic.base;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

/**
 * 检测在线插件回调处理.
 *
 */
public abstract class ISyncOnlinePluginResultReceiver extends WeakRefResultReceiver<DynamicPluginManager> {

    protected ISyncOnlinePluginResultReceiver(DynamicPluginManager dynamicPluginManager, Handler handler) {
        super(dynamicPluginManager, handler);
    }

    @Override
    protected void onHandlerSuccessResult(DynamicPluginManager context, final Bundle resultData) {
        super.onHandlerSuccessResult(context, resultData);
        onFinish(0, 0, resultData);
    }

    @Override
    protected void onHandlerOperatingResult(DynamicPluginManager context, final Bundle resultData) {
        super.onHandlerOperatingResult(context, resultData);
        onFailed(resultData);
    }

    @Override
    protected void onHandlerFailedResult(DynamicPluginManager context, final Bundle resultData) {
        super.onHandlerFailedResult(context, resultData);
        onFailed(resultData);
    }

    @Override
    protected void onHandlerOtherResult(DynamicPluginManager context, final int resultCode, final Bundle resultData) {
        super.onHandlerOtherResult(context, resultCode, resultData);
        onFailed(resultData);
    }

    /**
     * Picks the error code from whether the Bundle holds the ERROR_DB extra. For example, a failed
     * result whose Bundle carries that key gives onFinish(1, 1002, null), and a null Bundle or one
     * without the key gives onFinish(1, 1001, null).
     */
    private void onFailed(final Bundle resultData) {
        int errorCode;
        if (resultData == null || !resultData.containsKey("com.baidu.netdisk.dynamic.extras.ERROR_DB")) {
            errorCode = 1001;
        } else {
            errorCode = 1002;
        }
        onFinish(1, errorCode, null);
    }

    public abstract void onFinish(int status, int errorCode, Bundle resultData);
}
