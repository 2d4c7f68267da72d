/*
 * Describes the addComponentToFullScreenSync call as a JSON string with two arguments; its name
 * and its path share the same Sync suffix.
 */
package com.baidu.pyramid;

/**
 * AddComponentToFullScreenRoute route define
 **/
public class AddComponentToFullScreenRoute {
    /**
     * componentId is typed Array, capitalised, unlike slaveId's lower-case string, and both types
     * end in '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"componentId\",\"value\":\"Array=\"}," +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/addComponentToFullScreenSync\"," +
            "\"method\":\"_naSwan.Bdbox_aiapps_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"addComponentToFullScreenSync\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
