/*
 * Describes the ARCamera.arMessage call as a JSON string with four arguments, sent to
 * /ARCamera/arMessage.
 */
package com.baidu.pyramid;

/**
 * ArMessageRoute route define
 **/
public class ArMessageRoute {
    /**
     * All four types end in '=', and there is no cb entry. messageData uses the capitalised Object
     * type.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"messageData\",\"value\":\"Object=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/ARCamera/arMessage\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.arMessage\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
