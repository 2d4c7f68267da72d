/*
 * Describes a request for a cloud file URL by file id, using the same service, api, stringMap,
 * fileMap and cb layout as the other cloud entries.
 */
package com.baidu.pyramid;

public class GetCloudUrlSchema {
    /**
     * stringMap declares a single field, fileID, and fileMap is an untyped Object as in
     * cloud.setDocument. None of the five arguments carries the optional marker.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"service\",\"value\":\"string\"}," +
                    "{\"name\":\"api\",\"value\":\"string\"}," +
                    "{\"name\":\"stringMap\",\"value\":{" +
                    "\"type\":{" +
                    "\"fileID\":\"string\"" +
                    "}" +
                    "}}," +
                    "{\"name\":\"fileMap\",\"value\":\"Object\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/cloudGetUrl\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getCloudUrl\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getCloudUrl (
        service: string,
        api: string,
        stringMap: {
        type: {
        fileID: string
        }
        },
        fileMap: Object,
        cb: string
        );*/
