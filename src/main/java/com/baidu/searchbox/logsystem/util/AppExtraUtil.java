/*
 * Holds a host-registered callback; getAppExtra turns its JSON object into a string and returns
 * null when no callback is set or the callback yields null.
 */
package com.baidu.searchbox.logsystem.util;

import org.json.JSONObject;

public class AppExtraUtil {

    private static volatile AppExtraCall appExtraCall;

    /**
     * 获取业务自定义的附加信息，格式为json
     */
    public static String getAppExtra() {
        // Reads the volatile field once, so a concurrent setAppExtraCall cannot swap it between
        // the null check and the call.
        AppExtraCall call = appExtraCall;
        if (call != null) {
            JSONObject jsonObject = call.getExtraJson();
            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return null;
    }

    public static void setAppExtraCall(AppExtraCall call) {
        appExtraCall = call;
    }

    public interface AppExtraCall {

        JSONObject getExtraJson();
    }
}
