/*
 * Describes the ARCamera.update call as a JSON string with ten arguments, sent to
 * /ARCamera/update, a path ArRetakeRoute also uses.
 */
package com.baidu.pyramid;

/**
 * ArUpdateRoute route define
 **/
public class ArUpdateRoute {
    /**
     * The ten entries match ArInsertRoute's exactly, in order and type. Seven are bare: slaveId,
     * parentId, hide (boolean), ARKey, ARType, flash and position (Object). The other three end in
     * '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"viewId\",\"value\":\"string=\"}," +
                    "{\"name\":\"parentId\",\"value\":\"string\"}," +
                    "{\"name\":\"hide\",\"value\":\"boolean\"}," +
                    "{\"name\":\"ARKey\",\"value\":\"string\"}," +
                    "{\"name\":\"ARType\",\"value\":\"string\"}," +
                    "{\"name\":\"flash\",\"value\":\"string\"}," +
                    "{\"name\":\"position\",\"value\":\"Object\"}" +
                "]," +
            "\"path\":\"/ARCamera/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.update\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
