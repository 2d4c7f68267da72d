/*
 * Describes an upload call that takes a string map and a separate file map, routed to
 * /cloudUploadFile through the shared dispatch method.
 */
package com.baidu.pyramid;

public class CloudUploadFileSchema {
    /**
     * Here fileMap has a typed shape holding a filePath string, unlike the bare Object in
     * cloud.setDocument. Headers inside data is typed "Object=", and in Closure-style type
     * notation a trailing equals sign marks an optional value. All other fields in the string map
     * are required.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"service\",\"value\":\"string\"}," +
                    "{\"name\":\"api\",\"value\":\"string\"}," +
                    "{\"name\":\"stringMap\",\"value\":{" +
                    "\"type\":{" +
                    "\"data\":{" +
                    "\"type\":{" +
                    "\"Headers\":\"Object=\"" +
                    "}" +
                    "}," +
                    "\"cloudPath\":\"string\"," +
                    "\"workspaceid\":\"string\"" +
                    "}" +
                    "}}," +
                    "{\"name\":\"fileMap\",\"value\":{" +
                    "\"type\":{" +
                    "\"filePath\":\"string\"" +
                    "}" +
                    "}}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/cloudUploadFile\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"cloud.uploadFile\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function cloud.uploadFile (
        service: string,
        api: string,
        stringMap: {
        type: {
        data: { type: { Headers: Object= } },
        cloudPath: string,
        workspaceid: string
        }
        },
        fileMap: {
        type: { filePath: string }
        },
        cb: string
        );*/
