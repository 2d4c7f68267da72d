/*
 * Passes Swan requests to the SwanCommonApiGen implementation supplied through the
 * CommunicationManager proxy. It skips the call, or returns false, when no implementation exists.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller class of SwanCommon group api
 */
public final class SwanCommonCaller {

    /**
     * Without an implementation, launch does nothing, and the caller gets no error.
     */
    public static void launch(final String s) 
    {
        SwanCommonApiGen api = CommunicationManager.getInstance().getProxy().create(SwanCommonApiGen.class);
        if(api != null) {
            api.launch(s);
        }
    }

    public static boolean isSwanAppUrl(final String s) 
    {
        boolean ret = false;
        SwanCommonApiGen api = CommunicationManager.getInstance().getProxy().create(SwanCommonApiGen.class);
        if(api != null) {
            ret = api.isSwanAppUrl(s);
        }
        return ret;
    }

}
