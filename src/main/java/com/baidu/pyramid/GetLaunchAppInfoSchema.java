/*
 * Describes a launch info call with one required callback name.
 */
package com.baidu.pyramid;

public class GetLaunchAppInfoSchema {
    /**
     * Has the same shape as getFavor and getHistory apart from its path and name.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getLaunchAppInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getLaunchAppInfo\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getLaunchAppInfo (
        cb: string
        );*/
