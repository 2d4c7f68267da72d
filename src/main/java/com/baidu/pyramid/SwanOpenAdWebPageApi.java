/*
 * Encodes, as one JSON string, the openAdWebPage bridge call: a single required url string. It is
 * sent to /openAdLandingPage, a path that differs from the API name, through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

public class SwanOpenAdWebPageApi {

    // Descriptor of the swan API "openAdWebPage"
    public static final String lkp = 
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"url\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/openAdLandingPage\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"openAdWebPage\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
