/*
 * Like the pause schema, an empty-args JSON constant, here for recorder.resume at
 * /recorder/resume.
 */
package com.baidu.pyramid;

public class RecorderResumeSchema {

    public static final String lkp = "{\"args\":[],\"path\":\"/recorder/resume\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"recorder.resume\"," +
            "\"invoke\":\"swan.method.url\"}";




}
