/*
 * Describes this route's open call as a JSON string with six arguments. It has an authority but no
 * path key, and its invoke style appears in no other route here.
 */
package com.baidu.pyramid;

/**
 * SwanOpenRoute route define
 **/
public class SwanOpenRoute {
    /**
     * appKey is the only bare type; path, query, abtest and oauthType end in '='. The fourth
     * argument takes a type map of eight fields: ext, srcAppPage, extraData, navi, ubc, notinhis,
     * from and srcAppId. Each of these ends in '=', and three of them (ext, extraData, ubc) are
     * typed Object. Its braces nest three deep, so every closer is needed for the string to stay
     * valid JSON.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{" +
                        "\"name\":\"appKey\"," +
                        "\"value\":\"string\"" +
                    "}," +
                    "{" +
                        "\"name\":\"path\"," +
                        "\"value\":\"string=\"" +
                    "}," +
                    "{" +
                        "\"name\":\"query\"," +
                        "\"value\":\"Object=\"" +
                    "}," +
                    "{" +
                        "\"name\":\"_baiduboxapp\"," +
                        "\"value\":{" +
                            "\"type\":{" +
                                "\"ext\":\"Object=\"," +
                                "\"srcAppPage\":\"string=\"," +
                                "\"extraData\":\"Object=\"," +
                                "\"navi\":\"string=\"," +
                                "\"ubc\":\"Object=\"," +
                                "\"notinhis\":\"string=\"," +
                                "\"from\":\"string=\"," +
                                "\"srcAppId\":\"string=\"" +
                            "}" +
                        "}" +
                    "}," +
                    "{" +
                        "\"name\":\"abtest\"," +
                        "\"value\":\"string=\"" +
                    "}," +
                    "{" +
                        "\"name\":\"oauthType\"," +
                        "\"value\":\"string=\"" +
                    "}" +
                "]," +
            "\"method\":\"Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swan\"," +
            "\"name\":\"swan.open\"," +
            "\"invoke\":\"method.openSwan\"" +
        "}";
}
