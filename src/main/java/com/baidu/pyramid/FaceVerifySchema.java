/*
 * Describes a face verification call whose public name, faceVerify.insert, differs from its route
 * /faceVerify.
 */
package com.baidu.pyramid;

public class FaceVerifySchema {
    /**
     * invokeFrom carries the optional marker, while cb is required and has none.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"invokeFrom\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/faceVerify\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"faceVerify.insert\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function faceVerify.insert (
        invokeFrom: string=,
        cb: string
        );*/
