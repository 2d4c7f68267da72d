/*
 * Encodes, as one JSON string, the map.translateMarker bridge call. It names a marker by markerId
 * and gives it a destination object, an autoRotate flag, a rotate value, a duration and a callback
 * cb. The call goes to /map/translateMarker through the Bdbox_android_jsbridge.dispatch method
 * with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * Six arguments lack a trailing = and are required: slaveId, markerId, destination, autoRotate,
 * rotate and cb. Only mapId, componentId and duration are optional. destination is typed lowercase
 * object, and rotate and duration are strings, so their values pass as text.
 */
public class SwanMapTranslateMarkerApi {

    // Descriptor of the swan API "map.translateMarker"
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
                    "}," +
                    "{" +
                    "\"name\":\"markerId\"," +
                    "\"value\":\"string\"" +
                    "}," +
                    "{" +
                    "\"name\":\"destination\"," +
                    "\"value\":\"object\"" +
                    "}," +
                    "{" +
                    "\"name\":\"autoRotate\"," +
                    "\"value\":\"boolean\"" +
                    "}," +
                    "{" +
                    "\"name\":\"rotate\"," +
                    "\"value\":\"string\"" +
                    "}," +
                    "{" +
                    "\"name\":\"duration\"," +
                    "\"value\":\"string=\"" +
                    "}," +
                    "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                    "}" +
                    "]," +
                    "\"path\":\"/map/translateMarker\"," +
                    "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
                    "\"authority\":\"swanAPI\"," +
                    "\"name\":\"map.translateMarker\"," +
                    "\"invoke\":\"swan.method.url\"" +
                    "}";

}
