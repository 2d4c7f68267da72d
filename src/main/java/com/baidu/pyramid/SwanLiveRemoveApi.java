/*
 * Encodes, as one JSON string, how the live.remove call is bridged: four arguments, the path
 * /live/remove, the method _naSwan.Bdbox_android_jsbridge.dispatch, the swanAPI authority and
 * invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * All four arguments here are typed string=, and in the JSDoc type notation these strings follow,
 * a trailing = marks an argument as optional, so none of them is required.
 */
public class SwanLiveRemoveApi {

    // Descriptor of the swan API "live.remove"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"slaveId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"liveId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"viewId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"componentId\"," +
                    "\"value\":\"string=\"" +
                "}" +
            "]," +
            "\"path\":\"/live/remove\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"live.remove\"," +
            "\"invoke\":\"swan.method.url\"" +
         "}";
}
