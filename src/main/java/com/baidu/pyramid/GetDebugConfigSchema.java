/*
 * Describes a debug configuration query under /debug that takes no arguments.
 */
package com.baidu.pyramid;

public class GetDebugConfigSchema {
    /**
     * Goes through the shared dispatch method with the url invoke mode.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/debug/getDebugConfig\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getDebugConfig\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getDebugConfig (

        );*/
