/*
 * JSON constant for recommendProducts taking cb as string and data as object=, dispatched through
 * the Android jsbridge in url invoke style.
 */
package com.baidu.pyramid;

public class RecommendProductsSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}," +
            "{\"name\":\"data\",\"value\":\"object=\"}],\"path\":\"/recommendProducts\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"recommendProducts\"," +
            "\"invoke\":\"swan.method.url\"}";




}
