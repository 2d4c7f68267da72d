/*
 * Describes the novel.ubcTimeReport call as a JSON string with two arguments.
 */
package com.baidu.pyramid;

/**
 * UbcTimeReportRoute route define
 **/
public class UbcTimeReportRoute {
    /**
     * ext and url are bare strings. Despite the ubc in its name, it uses the novel authority and
     * args-json invoke rather than the dispatch method of the ubc duration routes.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"ext\",\"value\":\"string\"}," +
                    "{\"name\":\"url\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/ubcTimeReport\"," +
            "\"method\":\"Bdbox_android_novel.ubcTimeReport\"," +
            "\"authority\":\"novel\"," +
            "\"name\":\"novel.ubcTimeReport\"," +
            "\"invoke\":\"method.args-json\"" +
        "}";
}
