/*
 * Describes a battery info call whose only argument is a required callback name.
 */
package com.baidu.pyramid;

public class GetBatteryInfoSchema {
    /**
     * Its counterpart getBatteryInfoSync takes no arguments and goes through a different dispatch
     * method.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getBatteryInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getBatteryInfo\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getBatteryInfo (
        cb: string
        );*/
