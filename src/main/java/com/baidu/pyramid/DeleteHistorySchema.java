/*
 * Describes a history delete call routed through the shared dispatch method.
 */
package com.baidu.pyramid;

public class DeleteHistorySchema {
    /**
     * appid is optional here, unlike in deleteFavor where it is required, and cb is required.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"appid\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/deleteHistory\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"deleteHistory\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function deleteHistory (
        appid: string=,
        cb: string
);*/
