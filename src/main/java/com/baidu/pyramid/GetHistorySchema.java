/*
 * Describes a history list call with one required callback name.
 */
package com.baidu.pyramid;

public class GetHistorySchema {
    /**
     * Goes through the shared dispatch method with the url invoke mode.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getHistory\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getHistory\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getHistory (
        cb: string
);*/
