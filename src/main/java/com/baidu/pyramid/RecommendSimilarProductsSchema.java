/*
 * Same argument list as recommendProducts (cb string and data object=), but with the name and path
 * recommendSimilarProducts.
 */
package com.baidu.pyramid;

public class RecommendSimilarProductsSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}," +
            "{\"name\":\"data\",\"value\":\"object=\"}],\"path\":\"/recommendSimilarProducts\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"recommendSimilarProducts\",\"invoke\":\"swan.method.url\"}";




}
