/*
 * Describes the ubc.duration.disappear call as a JSON string.
 */
package com.baidu.pyramid;

/**
 * DurationDisappearRoute route define
 **/
public class DurationDisappearRoute {
    /**
     * Only key is listed, the same bare string key that DurationAppearRoute takes, and the path
     * mirrors its appear counterpart.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"key\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/duration/disappear\"," +
            "\"method\":\"Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"ubc\"," +
            "\"name\":\"ubc.duration.disappear\"," +
            "\"invoke\":\"method.bdboxURL\"" +
        "}";
}
