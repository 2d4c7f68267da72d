/*
 * JSON constant for recorder.pause at /recorder/pause, with an empty args array and url invoke.
 */
package com.baidu.pyramid;

public class RecorderPauseSchema {

    public static final String lkp = "{\"args\":[],\"path\":\"/recorder/pause\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"recorder.pause\",\"invoke\":" +
            "\"swan.method.url\"}";




}
