/*
 * Stand-in for the vision SDK's licence checker (com.baidu.vis.unified.license), which no registry
 * serves. There is no licence server to ask, so every check is refused.
 */
package com.baidu.vis.unified.license;

import android.content.Context;

public class AndroidLicenser {
    private static final AndroidLicenser INSTANCE = new AndroidLicenser();

    public enum ErrorCode {
        SUCCESS,
        LICENSE_REFUSED
    }

    public static AndroidLicenser getInstance() {
        return INSTANCE;
    }

    public ErrorCode authFromFile(Context context, String licenseDir, String licenseName, boolean online, int algorithmId) {
        return ErrorCode.LICENSE_REFUSED;
    }
}
