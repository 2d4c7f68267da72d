/*
 * JSON constant for postMessage taking webviewid and message, both typed string, dispatched
 * through the Android jsbridge and invoked in url style.
 */
package com.baidu.pyramid;

public class PostMessageSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"webviewid\",\"value\":\"string\"}," +
            "{\"name\":\"message\",\"value\":\"string\"}],\"path\":\"/postMessage\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"postMessage\",\"invoke\":\"swan.method.url\"}";




}
