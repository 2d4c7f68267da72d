/*
 * Encodes, as one JSON string, the openShare bridge call. It lists the share fields title,
 * content, imageUrl, path, linkUrl and shareUrl, the pannel and defaultPannel Arrays, and
 * mediaType. It also lists categoryData, command, banner and categoryInfo objects, type, source,
 * minver and cb strings, and the snapshot and forceLightTheme booleans. The call goes to /share
 * through the Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the
 * swanAPI authority.
 */
package com.baidu.pyramid;

/**
 * mediaType is the only argument whose value is a nested object rather than a type string: a oneOf
 * list of eight fixed names, so any new allowed value has to be added to that array. Among the
 * plain type strings, those without a trailing = are required: pannel, defaultPannel, linkUrl,
 * categoryData, type, source, cb, snapshot and forceLightTheme. title, content, imageUrl, path,
 * shareUrl, minver, command, banner and categoryInfo are optional. The nested braces and brackets
 * around oneOf are easy to unbalance, and javac will not notice because the JSON is just
 * concatenated text.
 */
public class SwanOpenShareApi {

    // Descriptor of the swan API "openShare"
    public static final String lkp = 
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"title\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"content\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"imageUrl\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"path\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"pannel\"," +
                    "\"value\":\"Array\"" +
                "}," +
                "{" +
                    "\"name\":\"defaultPannel\"," +
                    "\"value\":\"Array\"" +
                "}," +
                "{" +
                    "\"name\":\"linkUrl\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"mediaType\"," +
                    "\"value\":" +
                        "{" +
                            "\"oneOf\":[" +
                            		"\"ugc_forward\"," +
                                    "\"weixin_friend\"," +
                                    "\"weixin_timeline\"," +
                                    "\"baiduhi\"," +
                                    "\"sinaweibo\"," +
                                    "\"qqfriend\"," +
                                    "\"qqdenglu\"," +
                                    "\"baidu_friend\"" +
                        "]" +
                    "}" +
                "}," +
                "{" +
                    "\"name\":\"categoryData\"," +
                    "\"value\":\"object\"" +
                "}," +
                "{" +
                    "\"name\":\"type\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"source\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"shareUrl\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"minver\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"command\"," +
                    "\"value\":\"object=\"" +
                "}," +
                "{" +
                    "\"name\":\"banner\"," +
                    "\"value\":\"object=\"" +
                "}," +
                "{" +
                    "\"name\":\"categoryInfo\"," +
                    "\"value\":\"object=\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"snapshot\"," +
                    "\"value\":\"boolean\"" +
                "}," +
                "{" +
                    "\"name\":\"forceLightTheme\"," +
                    "\"value\":\"boolean\"" +
                    "}" +
            "]," +
            "\"path\":\"/share\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"openShare\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
