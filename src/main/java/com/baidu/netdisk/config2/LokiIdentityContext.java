/*
 * Gives the log-upload identity interface the app name from a static field that starts as
 * "wangpan"; setAppName changes it for every instance.
 */
package com.baidu.netdisk.config2;

import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityNeedContext;

public class LokiIdentityContext implements ILokiIdentityNeedContext {

    public static String sAppName = "wangpan";

    @Override
    public String getAppName() {
        return sAppName;
    }

    public static void setAppName(String appName) {
        sAppName = appName;
    }
}
