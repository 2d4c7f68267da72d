package com.baidu.netdisk.media.io.service;

/**
 * MediaIoLauncher sets these action strings on its intents, and MediaIoService matches them to
 * choose which job to queue.
 */
public interface Actions {

    String ACTION_VIDEO_ADVERTISEMENT = "com.baidu.netdisk.ACTION_GET_VIDEO_ADVERTISEMENT";

    String ACTION_VIDEO_MEDIA_INFO = "com.baidu.netdisk.ACTION_GET_VIDEO_MEDIA_INFO";

}
