/*
 * Intent extra keys for the speed-up requests, carrying the file MD5, fsid, source type and path
 * to the service.
 */
package com.baidu.netdisk.speed.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {

    public static final String MD5 = "com.baidu.netdisk.video_speed.MD5";

    public static final String FSID = "com.baidu.netdisk.video_speed.FSID";

    public static final String SOURCE_TYPE = "com.baidu.netdisk.video_speed.SOURCETYPE";

    public static final String PATH = "com.baidu.netdisk.video_speed.PATH";
}
