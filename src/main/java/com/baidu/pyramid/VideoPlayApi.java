/*
 * Holds one constant JSON descriptor with three string args, slaveId the only type lacking '=',
 * plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoPlayApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string\"}],\"path\":\"/video/play\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.play\",\"invoke\":\"swan.method.url\"}";
}
