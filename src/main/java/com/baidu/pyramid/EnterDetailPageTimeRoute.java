/*
 * Describes the novel.updateEnterDetailPageTime call as a JSON string with six arguments.
 */
package com.baidu.pyramid;

/**
 * EnterDetailPageTimeRoute route define
 **/
public class EnterDetailPageTimeRoute {
    /**
     * All six types, gid through free, are bare strings, free included. Unlike the dispatch-based
     * routes, the method names a function that ends with the route's own suffix,
     * updateEnterDetailPageTime, and invoke is args-json.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"gid\",\"value\":\"string\"}," +
                    "{\"name\":\"type\",\"value\":\"string\"}," +
                    "{\"name\":\"name\",\"value\":\"string\"}," +
                    "{\"name\":\"author\",\"value\":\"string\"}," +
                    "{\"name\":\"image\",\"value\":\"string\"}," +
                    "{\"name\":\"free\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/updateEnterDetailPageTime\"," +
            "\"method\":\"Bdbox_android_novel.updateEnterDetailPageTime\"," +
            "\"authority\":\"novel\"," +
            "\"name\":\"novel.updateEnterDetailPageTime\"," +
            "\"invoke\":\"method.args-json\"" +
        "}";
}
