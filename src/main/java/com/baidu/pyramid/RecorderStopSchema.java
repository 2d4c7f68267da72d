/*
 * Empty-args JSON constant for recorder.stop at /recorder/stop, dispatched through the Android
 * jsbridge with url invoke.
 */
package com.baidu.pyramid;

public class RecorderStopSchema {

    public static final String lkp = "{\"args\":[],\"path\":\"/recorder/stop\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"recorder.stop\",\"invoke\":" +
            "\"swan.method.url\"}";




}
