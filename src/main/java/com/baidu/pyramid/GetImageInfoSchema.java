/*
 * Describes an image info call that takes a required source string.
 */
package com.baidu.pyramid;

public class GetImageInfoSchema {
    /**
     * No cb argument is declared, and the call goes through the shared dispatch method with the
     * url invoke mode.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"src\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getImageInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getImageInfo\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getImageInfo (
        src: string
);*/
