/*
 * Encodes, as one JSON string, the map.insert bridge call, which lists every setting a new map
 * component can be given. These are the identity fields mapId, componentId and slaveId, layout
 * through position, and boolean switches for hide, showLocation, enable3D, enableRotate,
 * enableScroll, enableZoom, enableOverlooking and showCompass. The list also holds the subkey and
 * layerStyle strings, the view as longitude, latitude and scale, and Array overlays for markers,
 * polyline, polygons, circles, controls and includePoints. The call goes through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the swanAPI
 * authority.
 */
package com.baidu.pyramid;

/**
 * The API name is map.insert but the path is /map/create, so both names lead to this one call. Of
 * the 24 arguments only slaveId lacks a trailing =, which makes it the single required one.
 * longitude, latitude and scale are typed as strings, so their values travel as text, and cb is
 * optional here, unlike in the other descriptors that list cb. map.update repeats every argument
 * but layerStyle and cb.
 */
public class SwanMapInsertApi {

    // Descriptor of the swan API "map.insert"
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
                    "\"name\":\"layerStyle\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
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
            "\"path\":\"/map/create\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"map.insert\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
