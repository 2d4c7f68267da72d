/*
 * JSON constant for recognizeImage, whose path /imageRecognition differs from its name.
 * categoryList (object[]) and cb (string) have no trailing =, while currentIndex, subCategory,
 * showTitle and customTips do; the call goes through the Android jsbridge dispatch with url
 * invoke.
 */
package com.baidu.pyramid;

public class RecognizeImageSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"currentIndex\",\"value\":\"number=\"}," +
            "{\"name\":\"categoryList\",\"value\":\"object[]\"},{\"name\":\"subCategory\",\"value\":\"string=\"}," +
            "{\"name\":\"showTitle\",\"value\":\"boolean=\"},{\"name\":\"customTips\",\"value\":\"Object=\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/imageRecognition\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"recognizeImage\"," +
            "\"invoke\":\"swan.method.url\"}";




}
