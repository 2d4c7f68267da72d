/*
 * Encodes, as one JSON string, the performpanel bridge call: a single required Array named data,
 * sent to /performancePanel through the Bdbox_android_jsbridge.dispatch method with invoke mode
 * swan.method.url.
 */
package com.baidu.pyramid;

public class SwanPerformancePanelApi {

    // Descriptor of the swan API "performpanel"
    public static final String lkp =
    "{" +
        "\"args\":[" +
            "{" +
                "\"name\":\"data\"," +
                "\"value\":\"Array\"" +
            "}" +
        "]," +
        "\"path\":\"/performancePanel\"," +
        "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
        "\"authority\":\"swanAPI\"," +
        "\"name\":\"performpanel\"," +
        "\"invoke\":\"swan.method.url\"" +
    "}";
}
