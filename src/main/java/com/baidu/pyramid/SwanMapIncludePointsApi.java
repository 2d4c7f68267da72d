/*
 * Encodes, as one JSON string, the map.includePoints bridge call, which passes an Array of points
 * and an optional Array of padding to /map/includePoints. It goes through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * points and slaveId are the two required arguments because they have no trailing =; padding,
 * mapId and componentId are optional.
 */
public class SwanMapIncludePointsApi {

    // Descriptor of the swan API "map.includePoints"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"points\"," +
                    "\"value\":\"Array\"" +
                "}," +
                "{" +
                    "\"name\":\"padding\"," +
                    "\"value\":\"Array=\"" +
                "}," +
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
            "\"path\":\"/map/includePoints\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.includePoints\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
