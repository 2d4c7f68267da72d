/*
 * Intent extra keys read by VideoAppealService.onHandleIntent: the two appeal keys feed
 * submitAppeal, and the five feedback keys feed submitFeedback in the same order as its
 * parameters.
 */
package com.baidu.netdisk.video.appeal;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface AppealExtras extends BaseExtras {
    String APPEAL_CHANNEL = "com.baidu.netdisk.video_speed.APPEAL_CHANNEL";
    String APPEAL_FILEINFO = "com.baidu.netdisk.video_speed.APPEAL_FILEINFO";

    String FEEDBACK_CURRENT_TIME = "com.baidu.netdisk.video_speed.FEEDBACK_CURRENT_TIME";
    String FEEDBACK_FSID= "com.baidu.netdisk.video_speed.FEEDBACK_FSID";
    String FEEDBACK_PATH= "com.baidu.netdisk.video_speed.FEEDBACK_PATH";
    String FEEDBACK_PLAY_DURATION= "com.baidu.netdisk.video_speed.FEEDBACK_PLAY_DURATION";
    String FEEDBACK_OTHER= "com.baidu.netdisk.video_speed.FEEDBACK_OTHER";
}
