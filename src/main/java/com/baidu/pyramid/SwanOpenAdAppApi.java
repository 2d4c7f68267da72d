/*
 * Encodes, as one JSON string, the openAdApp.insert bridge call: a single required string argument
 * called name, distinct from the descriptor's own name key. It is sent to /openApp4Ad through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

public class SwanOpenAdAppApi {

    // Descriptor of the swan API "openAdApp.insert"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"name\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/openApp4Ad\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"openAdApp.insert\"," +
            "\"invoke\":\"swan.method.url\"" +
         "}";
}
