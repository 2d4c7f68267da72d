/*
 * Describes the ARCamera.retake call as a JSON string with four arguments.
 */
package com.baidu.pyramid;

/**
 * ArRetakeRoute route define
 **/
public class ArRetakeRoute {
    /**
     * Its path is /ARCamera/update, the same path ArUpdateRoute uses, so the two routes differ by
     * name and arguments, not by path. All four types end in '=', and reset is the one boolean.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"reset\",\"value\":\"boolean=\"}" +
                "]," +
            "\"path\":\"/ARCamera/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.retake\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
