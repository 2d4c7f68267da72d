/*
 * Describes the ARCamera.takePhoto call as a JSON string, sent to /ARCamera/takePhoto.
 */
package com.baidu.pyramid;

/**
 * ArTakePhotoRoute route define
 **/
public class ArTakePhotoRoute {
    /**
     * Its argument list is identical to ArStopRecordRoute's: three string types, each ending in
     * '=', and no cb entry.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/ARCamera/takePhoto\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.takePhoto\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
