/*
 * Describes the novel.transReaderShelfInfo call as a JSON string with one argument.
 */
package com.baidu.pyramid;

/**
 * ReaderShelfInfoRoute route define
 **/
public class ReaderShelfInfoRoute {
    /**
     * gid is a bare string, the same argument that PurchaseStatusRoute and
     * EnterDetailPageTimeRoute open with.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"gid\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/transReaderShelfInfo\"," +
            "\"method\":\"Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"novel\"," +
            "\"name\":\"novel.transReaderShelfInfo\"," +
            "\"invoke\":\"method.bdboxURL\"" +
        "}";
}
