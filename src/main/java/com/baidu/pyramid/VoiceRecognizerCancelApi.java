/*
 * Holds one constant JSON descriptor with an empty args list, plus path, method, authority and
 * invoke mode.
 */
package com.baidu.pyramid;

public class VoiceRecognizerCancelApi {
    public static final String apiDescriptor = "{\"args\":[],\"path\":\"/voiceRecognize/cancel\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"voiceRecognizer.cancel\",\"invoke\":\"swan.method.url\"}";
}
