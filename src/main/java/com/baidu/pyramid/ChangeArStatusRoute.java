/*
 * Describes the ARCamera.changeARStatus call as a JSON string with six arguments.
 */
package com.baidu.pyramid;

/**
 * ChangeArStatusRoute route define
 **/
public class ChangeArStatusRoute {
    /**
     * All six types end in '='. ARKey and ARType are bare in ArInsertRoute and ArUpdateRoute but
     * carry the '=' here, and status is the only field unique to this route. Both the path and the
     * name spell ARStatus with a capital AR.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARKey\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARType\",\"value\":\"string=\"}," +
                    "{\"name\":\"status\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/ARCamera/changeARStatus\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.changeARStatus\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
