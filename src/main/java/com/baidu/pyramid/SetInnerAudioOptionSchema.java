/*
 * JSON constant for setInnerAudioOption at /audio/setInnerAudioOption, with one mixWithOther
 * argument typed boolean=.
 */
package com.baidu.pyramid;

public class SetInnerAudioOptionSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"mixWithOther\"," +
            "\"value\":\"boolean=\"}],\"path\":\"/audio/setInnerAudioOption\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"setInnerAudioOption\"," +
            "\"invoke\":\"swan.method.url\"}";




}
