/*
 * Describes the ARCamera.detect call as a JSON string with five arguments, sent to
 * /ARCamera/detectContent.
 */
package com.baidu.pyramid;

/**
 * ArDetectRoute route define
 **/
public class ArDetectRoute {
    /**
     * Only cb has a bare type; slaveId, ARCameraId, componentId and detectType end in '='. The
     * name says detect while the path says detectContent, so the two strings are not
     * interchangeable.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"detectType\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/ARCamera/detectContent\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.detect\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
