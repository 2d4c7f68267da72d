/*
 * Static access to the app Context and to the net-check context, which here is always the no-op
 * INetCheckContext.EMPTY.
 */
package com.baidu.searchbox.network.ioc;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class NetCheckProvider {
    public static final boolean DEBUG = false;

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }

    public static INetCheckContext getNetCheckContext() { return INetCheckContext.EMPTY; }


}
