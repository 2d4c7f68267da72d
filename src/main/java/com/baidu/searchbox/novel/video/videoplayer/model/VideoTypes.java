/*
 * Defines the vType key and the type codes "0" to "4" as strings, and each instance's videoType
 * field starts at the default code "0".
 */
package com.baidu.searchbox.novel.video.videoplayer.model;

public class VideoTypes {

    public static final String V_TYPE_KEY = "vType";

    public static final String VIDEO_TYPE_0 = "0";// 默认值

    public static final String VIDEO_TYPE_1 = "1";

    public static final String VIDEO_TYPE_2 = "2";

    public static final String VIDEO_TYPE_3 = "3";

    public static final String VIDEO_TYPE_4 = "4";

    public String videoType = VIDEO_TYPE_0;

}
