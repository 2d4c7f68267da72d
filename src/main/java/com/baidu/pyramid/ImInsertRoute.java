/*
 * Describes the IM.insert call as a JSON string with three arguments, sent to /deliverMnpAppKey
 * under the message authority.
 */
package com.baidu.pyramid;

/**
 * ImInsertRoute route define
 **/
public class ImInsertRoute {
    /**
     * appKey is the only bare type; appLaunchScheme and cb end in '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"appKey\",\"value\":\"string\"}," +
                    "{\"name\":\"appLaunchScheme\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/deliverMnpAppKey\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"message\"," +
            "\"name\":\"IM.insert\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
