/*
 * Encodes, as one JSON string, the live.stop bridge call, sent to /live/stop through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the swanAPI
 * authority.
 */
package com.baidu.pyramid;

/**
 * Its argument list matches live.resume: slaveId is required, and liveId and componentId are
 * optional.
 */
public class SwanLiveStopApi {

    // Descriptor of the swan API "live.stop"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"slaveId\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"liveId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"componentId\"," +
                    "\"value\":\"string=\"" +
                "}" +
            "]," +
            "\"path\":\"/live/stop\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"live.stop\"," +
            "\"invoke\":\"swan.method.url\"" +
         "}";
}
