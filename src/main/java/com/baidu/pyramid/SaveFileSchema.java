/*
 * JSON constant for saveFile at /file/save, taking a single tempFilePath string through the
 * Android jsbridge.
 */
package com.baidu.pyramid;

public class SaveFileSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"tempFilePath\",\"value\":\"string\"}]," +
            "\"path\":\"/file/save\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":" +
            "\"swanAPI\",\"name\":\"saveFile\",\"invoke\":\"swan.method.url\"}";




}
