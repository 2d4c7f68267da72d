/*
 * Encodes, as one JSON string, the multiAuthorize bridge call: a required cb string and a required
 * Array of scopes, sent to /multiAuthorize through the Bdbox_android_jsbridge.dispatch method with
 * invoke mode swan.method.url under swanAPI.
 */
package com.baidu.pyramid;

public class SwanMultiAuthorizeApi {

    // Descriptor of the swan API "multiAuthorize"
    public static final String lkp =
    "{" +
        "\"args\":[" +
            "{" +
                "\"name\":\"cb\"," +
                "\"value\":\"string\"" +
            "}," +
            "{" +
                "\"name\":\"scopes\"," +
                 "\"value\":\"Array\"" +
            "}" +
        "]," +
        "\"path\":\"/multiAuthorize\"," +
        "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
        "\"authority\":\"swanAPI\"," +
        "\"name\":\"multiAuthorize\"," +
        "\"invoke\":\"swan.method.url\"" +
     "}";
}
