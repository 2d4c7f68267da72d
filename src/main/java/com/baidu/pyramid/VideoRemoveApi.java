/*
 * Holds one constant JSON descriptor with five string args, every one typed with a trailing '=',
 * including viewId and sanId, plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoRemoveApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"sanId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string=\"}],\"path\":\"/video/remove\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.remove\",\"invoke\":\"swan.method.url\"}";
}
