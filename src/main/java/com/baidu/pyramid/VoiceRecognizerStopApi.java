/*
 * Holds one constant JSON descriptor with an empty args list, plus path, method, authority and
 * invoke mode.
 */
package com.baidu.pyramid;

public class VoiceRecognizerStopApi {
    public static final String apiDescriptor = "{\"args\":[],\"path\":\"/voiceRecognize/stop\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"voiceRecognizer.stop\",\"invoke\":\"swan.method.url\"}";
}
