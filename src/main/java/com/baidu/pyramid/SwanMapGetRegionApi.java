/*
 * Encodes, as one JSON string, the map.getRegion bridge call, sent to /map/getRegion through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under swanAPI.
 */
package com.baidu.pyramid;

/**
 * Uses the same map-identifying arguments as map.getCenterLocation: a required slaveId plus
 * optional mapId and componentId.
 */
public class SwanMapGetRegionApi {

    // Descriptor of the swan API "map.getRegion"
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
            "\"path\":\"/map/getRegion\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.getRegion\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
