/*
 * Encodes, as one JSON string, the map.update bridge call, which names the same kinds of map
 * settings as map.insert. These are the identity fields, position, and the boolean switches for
 * hide, location, 3D, rotation, scrolling, zoom, overlooking and compass. They also include
 * subkey, the view as longitude, latitude and scale, and the Array overlays markers, polyline,
 * polygons, circles, controls and includePoints. The call is sent to /map/update through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * Its 22 arguments are those of map.insert minus layerStyle and cb, so this descriptor lists no
 * callback and no layer style. The two are separate string constants, so a setting added to one is
 * not present in the other. Only slaveId has no trailing =, so it is the lone required argument;
 * longitude, latitude and scale are declared as strings. Java treats the value as opaque text, so
 * a missing comma or quote still compiles and only shows up when the JSON is parsed.
 */
public class SwanMapUpdateApi {

    // Descriptor of the swan API "map.update"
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
                "}," +
                "{" +
                    "\"name\":\"position\"," +
                    "\"value\":\"Object=\"" +
                "}," +
                "{" +
                    "\"name\":\"hide\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"showLocation\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"enable3D\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"enableRotate\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"enableScroll\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"enableZoom\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"enableOverlooking\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"showCompass\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"subkey\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"longitude\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"latitude\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"scale\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"markers\"," +
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"polyline\"," +
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"polygons\"," +
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"circles\"," +
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"controls\"," +
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"includePoints\"," +
                    "\"value\":\"Array=\"" +
                "}" +
            "]," +
            "\"path\":\"/map/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.update\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
