/*
 * Describes a favorites list call whose only argument is a required callback name.
 */
package com.baidu.pyramid;

public class GetFavorSchema {
    /**
     * Has the same shape as getHistory and differs only in path and name.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getFavor\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getFavor\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getFavor (
        cb: string
        );*/
