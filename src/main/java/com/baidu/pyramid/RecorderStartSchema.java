/*
 * JSON constant for recorder.start at /recorder/start. Its six settings (duration, sampleRate,
 * numberOfChannels, encodeBitRate, format and audioSource) are all typed string=. Its cb is typed
 * object= rather than a string type.
 */
package com.baidu.pyramid;

public class RecorderStartSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"duration\",\"value\":\"string=\"}," +
            "{\"name\":\"sampleRate\",\"value\":\"string=\"},{\"name\":\"numberOfChannels\",\"value\":\"string=\"}," +
            "{\"name\":\"encodeBitRate\",\"value\":\"string=\"},{\"name\":\"format\",\"value\":\"string=\"}," +
            "{\"name\":\"audioSource\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"object=\"}]," +
            "\"path\":\"/recorder/start\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\"" +
            ":\"swanAPI\",\"name\":\"recorder.start\",\"invoke\":\"swan.method.url\"}";




}
