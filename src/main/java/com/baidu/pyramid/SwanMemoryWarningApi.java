/*
 * Encodes, as one JSON string, the onMemoryWarning bridge call, which takes only a required
 * callback name cb and is sent to /memoryWarning through the Bdbox_android_jsbridge.dispatch
 * method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

public class SwanMemoryWarningApi {

    // Descriptor of the swan API "onMemoryWarning"
    public static final String lkp = 
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/memoryWarning\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"onMemoryWarning\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
