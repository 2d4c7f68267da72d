/*
 * Encodes, as one JSON string, the map.getScale bridge call at path /map/getScale, sent through
 * the Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * Only slaveId is required; mapId and componentId end in = and may be omitted, as in the other map
 * query descriptors.
 */
public class SwanMapGetScaleApi {

    // Descriptor of the swan API "map.getScale"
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
            "\"path\":\"/map/getScale\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.getScale\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
