/*
 * Holds the call description for a cloud document write as one JSON string constant: its arguments
 * with their type strings, the route path, the method, the authority, the public call name and the
 * invoke mode.
 */
package com.baidu.pyramid;

public class CloudSetDocumentSchema {
    /**
     * stringMap is not given a plain type string but a nested "type" object listing its own
     * fields, and data nests one more level down to a Document object. documentid is a union, so
     * it takes a string or a number. The pieces are only joined with +, so each one must keep the
     * quote, comma or brace that the next one relies on, or the JSON text stops being valid.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"service\",\"value\":\"string\"}," +
                    "{\"name\":\"api\",\"value\":\"string\"}," +
                    "{\"name\":\"stringMap\",\"value\":{" +
                    "\"type\":{" +
                    "\"data\":{" +
                    "\"type\":{" +
                    "\"Document\":\"object\"" +
                    "}" +
                    "}," +
                    "\"documentid\":\"string|number\"," +
                    "\"collectionname\":\"string\"," +
                    "\"workspaceid\":\"string\"" +
                    "}" +
                    "}}," +
                    "{\"name\":\"fileMap\",\"value\":\"Object\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/cloudRequest\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"cloud.setDocument\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function cloud.setDocument (
        service: string,
        api: string,
        stringMap: {
        type: {
        data: { type: { Document: object } },
        documentid: string | number,
        collectionname: string,
        workspaceid: string
        }
        },
        fileMap: Object,
        cb: string
        );*/
