/*
 * Describes the ARCamera.insert call as a JSON string with ten arguments, sent to
 * /ARCamera/insert.
 */
package com.baidu.pyramid;

/**
 * ArInsertRoute route define
 **/
public class ArInsertRoute {
    /**
     * Its argument list matches ArUpdateRoute's entry for entry, so a change to one leaves the two
     * differing. Only ARCameraId, componentId and viewId end in '='. hide is boolean, and position
     * is typed Object, capitalised.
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
            "\"path\":\"/ARCamera/insert\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.insert\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
