/*
 * Describes a close-confirmation call whose route path is worded differently from its public name
 * confirmAppClose.
 */
package com.baidu.pyramid;

public class ConfirmAppCloseSchema {
    /**
     * content carries the optional marker, so only cb is required.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"content\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/confirmSwanClose\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"confirmAppClose\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function confirmAppClose (
        content: string=,
        cb: string
        );*/
