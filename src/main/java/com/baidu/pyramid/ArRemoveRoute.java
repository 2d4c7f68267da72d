/*
 * Describes the ARCamera.remove call as a JSON string with five arguments, sent to
 * /ARCamera/remove.
 */
package com.baidu.pyramid;

/**
 * ArRemoveRoute route define
 **/
public class ArRemoveRoute {
    /**
     * Its five entries are the first five of ArInsertRoute's, with the same order and types:
     * slaveId and parentId are bare, and ARCameraId, componentId and viewId end in '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"viewId\",\"value\":\"string=\"}," +
                    "{\"name\":\"parentId\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/ARCamera/remove\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.remove\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
