/*
 * Encodes, as one JSON string, the map.getCenterLocation bridge call, sent to
 * /map/getCenterLocation through the Bdbox_android_jsbridge.dispatch method with invoke mode
 * swan.method.url.
 */
package com.baidu.pyramid;

/**
 * Its three arguments only identify the map: slaveId is required, while mapId and componentId
 * carry a trailing = and are optional.
 */
public class SwanMapGetCenterLocationApi {

    // Descriptor of the swan API "map.getCenterLocation"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"slaveId\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"mapId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"componentId\"," +
                    "\"value\":\"string=\"" +
                "}" +
            "]," +
            "\"path\":\"/map/getCenterLocation\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.getCenterLocation\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
