/*
 * Encodes, as one JSON string, the live.resume bridge call: arguments slaveId, liveId and
 * componentId, routed to /live/resume through the Bdbox_android_jsbridge.dispatch method with
 * invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * Unlike live.remove, slaveId is typed plain string with no trailing =, so it is the one required
 * argument and the other two are optional.
 */
public class SwanLiveResumeApi {

    // Descriptor of the swan API "live.resume"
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
            "\"path\":\"/live/resume\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"live.resume\"," +
            "\"invoke\":\"swan.method.url\"" +
         "}";
}
