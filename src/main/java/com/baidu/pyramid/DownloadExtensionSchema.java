/*
 * Describes a download call under the /debug route that takes a url and a callback name.
 */
package com.baidu.pyramid;

public class DownloadExtensionSchema {
    /**
     * Both arguments are required strings, and the call goes through the shared dispatch method
     * with the url invoke mode.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"url\",\"value\":\"string\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/debug/downloadExtension\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"downloadExtension\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function downloadExtension (
        url: string,
        cb: string
        );*/
