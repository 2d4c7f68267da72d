/*
 * JSON constant for setBackgroundColor whose three args (backgroundColor, backgroundColorTop and
 * backgroundColorBottom) are each typed string=, dispatched through the Android jsbridge with url
 * invoke.
 */
package com.baidu.pyramid;

public class SetBackgroundColorSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"backgroundColor\",\"value\":\"string=\"}," +
            "{\"name\":\"backgroundColorTop\",\"value\":\"string=\"},{\"name\":\"backgroundColorBottom\"," +
            "\"value\":\"string=\"}],\"path\":\"/setBackgroundColor\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"setBackgroundColor\"," +
            "\"invoke\":\"swan.method.url\"}";




}
