/*
 * Describes the novel.updatePurchaseStatus call as a JSON string with two arguments.
 */
package com.baidu.pyramid;

/**
 * PurchaseStatusRoute route define
 **/
public class PurchaseStatusRoute {
    /**
     * gid and status are both bare strings. The method again ends with the route's own suffix,
     * updatePurchaseStatus, and uses args-json invoke.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"gid\",\"value\":\"string\"}," +
                    "{\"name\":\"status\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/updatePurchaseStatus\"," +
            "\"method\":\"Bdbox_android_novel.updatePurchaseStatus\"," +
            "\"authority\":\"novel\"," +
            "\"name\":\"novel.updatePurchaseStatus\"," +
            "\"invoke\":\"method.args-json\"" +
        "}";
}
