/*
 * Forwards two URL-scheme requests to an MWapControlApiGen implementation that
 * CommunicationManager's proxy creates on each call, and answers false when none is created.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * NetdiskSchemeCaller 接口调用封装类
 *
 */
public final class NetdiskSchemeCaller{

/**
 * 调用 MWapControlApiGen.startNetdiskScheme 方法
 */
public static boolean startNetdiskScheme(
            java.lang.String url,
            android.app.Activity activity) {
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (api == null) {
            return false;
        }
        return api.startNetdiskScheme(
                url,
                activity);
    }


/**
 * 调用 MWapControlApiGen.isNetdiskSchemeUrl 方法
 */
public static boolean isNetdiskSchemeUrl(
            java.lang.String url) {
        // When no implementation is created the result is false, so a caller cannot tell an
        // unavailable module from a URL that the implementation rejected.
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (api == null) {
            return false;
        }
        return api.isNetdiskSchemeUrl(
                url);
    }
}
