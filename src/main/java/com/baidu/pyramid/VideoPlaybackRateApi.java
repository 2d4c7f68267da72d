/*
 * Holds one constant JSON descriptor with four string args, where slaveId is the only type lacking
 * '=', plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoPlaybackRateApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string\"},{\"name\":\"rate\",\"value\":\"string=\"}],\"path\":\"/video/playbackRate\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.playbackRate\",\"invoke\":\"swan.method.url\"}";
}
