/*
 * Encodes, as one JSON string, the map.moveToLocation bridge call at /map/moveToLocation, sent
 * through the Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the
 * swanAPI authority.
 */
package com.baidu.pyramid;

/**
 * Its only arguments identify the map: a required slaveId and an optional mapId and componentId.
 */
public class SwanMapMoveToLocationApi {

    // Descriptor of the swan API "map.moveToLocation"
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
            "\"path\":\"/map/moveToLocation\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.moveToLocation\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
