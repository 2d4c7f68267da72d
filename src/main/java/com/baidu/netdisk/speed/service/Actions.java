/*
 * Intent action strings that name the two speed-up requests: the user speed info query and the
 * video speed report.
 */
package com.baidu.netdisk.speed.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {

    public static final String USER_SPEED_INFO_ACTION = "com.baidu.netdisk.video_speed.ACTION_USER_SPEED_INFO";

    public static final String REPORT_VIDEO_SPEED_ACTION= "com.baidu.netdisk.video_speed.ACTION_REPORT_VIDEO_SPEED";
}
