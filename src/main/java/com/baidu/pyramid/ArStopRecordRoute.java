/*
 * Describes the ARCamera.stopRecord call as a JSON string, sent to /ARCamera/stopRecord.
 */
package com.baidu.pyramid;

/**
 * ArStopRecordRoute route define
 **/
public class ArStopRecordRoute {
    /**
     * Its three entries are slaveId, ARCameraId and componentId, each ending in '='. They are the
     * same three, in the same order, that ArTakePhotoRoute lists.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/ARCamera/stopRecord\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.stopRecord\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
