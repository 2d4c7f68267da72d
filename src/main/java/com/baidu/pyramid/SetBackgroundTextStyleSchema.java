/*
 * JSON constant for setBackgroundTextStyle at the same-named path, with one textStyle argument
 * typed string.
 */
package com.baidu.pyramid;

public class SetBackgroundTextStyleSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"textStyle\",\"value\":\"string\"}]," +
            "\"path\":\"/setBackgroundTextStyle\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\",\"name\":\"setBackgroundTextStyle\",\"invoke\":\"swan.method.url\"}";




}
