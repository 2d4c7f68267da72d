/*
 * Describes the adWebview.insert call as a JSON string with two arguments, url and extraData, sent
 * to the path /openAdWebPage.
 */
package com.baidu.pyramid;

/**
 * AdWebviewInsertRoute route define
 **/
public class AdWebviewInsertRoute {
    /**
     * Only extraData's type carries the trailing '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"url\",\"value\":\"string\"}," +
                    "{\"name\":\"extraData\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/openAdWebPage\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"adWebview.insert\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
