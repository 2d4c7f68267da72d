/*
 * Encodes, as one JSON string, the map.remove bridge call at /map/remove, sent through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the swanAPI
 * authority.
 */
package com.baidu.pyramid;

/**
 * The arguments appear as mapId, componentId, slaveId, the order map.insert uses, and only slaveId
 * is required.
 */
public class SwanMapRemoveApi {

    // Descriptor of the swan API "map.remove"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"mapId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"componentId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"slaveId\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/map/remove\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.remove\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
