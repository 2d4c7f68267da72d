/*
 * Holds one constant JSON descriptor with three string args, where slaveId is the only type
 * lacking '=', plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class VideoShowStatusBarApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"slaveId\",\"value\":\"string\"}],\"path\":\"/video/showStatusBar\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"video.showStatusBar\",\"invoke\":\"swan.method.url\"}";
}
