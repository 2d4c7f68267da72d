/*
 * Holds one constant JSON descriptor with five args typed string, boolean, object, string and
 * string, none ending in '=', plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VoiceRecognizerStartApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"vad\",\"value\":\"string\"},{\"name\":\"isLongSpeech\",\"value\":\"boolean\"},{\"name\":\"cb\",\"value\":\"object\"},{\"name\":\"pid\",\"value\":\"string\"},{\"name\":\"voiceServerPath\",\"value\":\"string\"}],\"path\":\"/voiceRecognize/start\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"voiceRecognizer.start\",\"invoke\":\"swan.method.url\"}";
}
