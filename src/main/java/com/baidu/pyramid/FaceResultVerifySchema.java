/*
 * Describes a face verification result call that takes two required strings.
 */
package com.baidu.pyramid;

public class FaceResultVerifySchema {
    /**
     * cb is listed before callbackKey, the reverse of most entries, where cb comes last.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}," +
                    "{\"name\":\"callbackKey\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/faceResultVerify\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"faceResultVerify\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function faceResultVerify (
        cb: string,
        callbackKey: string
        );*/
