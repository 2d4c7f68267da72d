/*
 * Describes the ARCamera.startRecord call as a JSON string with five arguments, sent to
 * /ARCamera/startRecord.
 */
package com.baidu.pyramid;

/**
 * ArStartRecordRoute route define
 **/
public class ArStartRecordRoute {
    /**
     * All five types end in '='. onProgressUpdate and stopCallback are typed string, the same type
     * cb has in other routes.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}," +
                    "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"onProgressUpdate\",\"value\":\"string=\"}," +
                    "{\"name\":\"stopCallback\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/ARCamera/startRecord\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.startRecord\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
