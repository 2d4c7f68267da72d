/*
 * Holds one constant JSON descriptor with three string args, slaveId the only type without '=',
 * plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoPauseApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string\"}],\"path\":\"/video/pause\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.pause\",\"invoke\":\"swan.method.url\"}";
}
