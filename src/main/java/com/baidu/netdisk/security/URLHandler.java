/*
 * Exposes a native URL handler from the netdisk-security library. The static block loads the
 * library when the class is first initialized and then calls getSK and getDeviceID, so both run
 * before any handlerURL call. getSK only delegates to SecurityKeys.
 */
package com.baidu.netdisk.security;

import android.content.Context;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.utils.NoProguard;

/**
 * @description URL 安全处理校验，通过 Native 方法处理 URL
 */
public class URLHandler implements NoProguard {

    static {
        Runtime.getRuntime().loadLibrary("netdisk-security");
        // 加载 so 后预先读取一次 SK 与设备 ID
        getSK();
        getDeviceID();
    }

    public native String handlerURL(Context ctx, String url, String httpMethod, String jsessionUk);

    public static String getSK() {
        return SecurityKeys.getSK();
    }

    private static String getDeviceID() {
        return AppInfo.deviceId != null ? AppInfo.deviceId : "";
    }

}
