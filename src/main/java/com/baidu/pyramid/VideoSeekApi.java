/*
 * Holds one constant JSON descriptor with four string args, where slaveId and position are the
 * only types lacking '=', plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoSeekApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string\"},{\"name\":\"position\",\"value\":\"string\"}],\"path\":\"/video/seek\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.seek\",\"invoke\":\"swan.method.url\"}";
}
