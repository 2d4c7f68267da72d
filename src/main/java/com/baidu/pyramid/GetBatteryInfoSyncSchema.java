/*
 * Describes a battery info query that takes no arguments.
 */
package com.baidu.pyramid;

public class GetBatteryInfoSyncSchema {
    /**
     * Uses the same alternate dispatch method as getAutoRotationSync, not the one used by
     * getBatteryInfo.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/getBatteryInfoSync\"," +
            "\"method\":\"_naSwan.Bdbox_aiapps_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getBatteryInfoSync\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getBatteryInfoSync (

        );*/
