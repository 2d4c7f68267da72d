/*
 * Encodes, as one JSON string, the openDocument bridge call, sent to /file/openDocument through
 * the Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under swanAPI.
 */
package com.baidu.pyramid;

/**
 * filePath and cb are required strings; fileType carries a trailing = and may be omitted.
 */
public class SwanOpenDocumentApi {

    // Descriptor of the swan API "openDocument"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"filePath\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"fileType\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/file/openDocument\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"openDocument\"," +
            "\"invoke\":\"swan.method.url\"" +
         "}";
}
