/*
 * Holds one constant JSON descriptor with five string args, text and color among them, where
 * slaveId alone lacks '=', plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoSendDanmuApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string\"},{\"name\":\"text\",\"value\":\"string=\"},{\"name\":\"color\",\"value\":\"string=\"}],\"path\":\"/video/sendDanmu\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.sendDanmu\",\"invoke\":\"swan.method.url\"}";
}
