/*
 * Describes the ubc.duration.appear call as a JSON string with two arguments.
 */
package com.baidu.pyramid;

/**
 * DurationAppearRoute route define
 **/
public class DurationAppearRoute {
    /**
     * options takes the type "*", the only such type in these routes. key is a bare string, which
     * DurationDisappearRoute also takes.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"options\",\"value\":\"*\"}," +
                    "{\"name\":\"key\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/duration/appear\"," +
            "\"method\":\"Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"ubc\"," +
            "\"name\":\"ubc.duration.appear\"," +
            "\"invoke\":\"method.bdboxURL\"" +
        "}";
}
