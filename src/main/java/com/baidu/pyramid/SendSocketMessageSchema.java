/*
 * JSON constant for sendSocketMessage at /webSocket/send with three string args (taskID, data and
 * dataType), none marked with a trailing =.
 */
package com.baidu.pyramid;

public class SendSocketMessageSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"taskID\",\"value\":\"string\"}," +
            "{\"name\":\"data\",\"value\":\"string\"},{\"name\":\"dataType\",\"value\":\"string\"}]," +
            "\"path\":\"/webSocket/send\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":" +
            "\"swanAPI\",\"name\":\"sendSocketMessage\",\"invoke\":\"swan.method.url\"}";




}
