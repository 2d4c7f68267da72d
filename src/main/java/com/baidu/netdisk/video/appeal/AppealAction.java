/*
 * Action strings that VideoAppealService switches on to choose between queuing an appeal job and a
 * feedback job.
 */
package com.baidu.netdisk.video.appeal;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface AppealAction extends BaseActions {

    // 视频申诉
    String ACTION_VIDEO_APPEAL = "com.baidu.netdisk.video_appeal.ACTION_VIDEO_APPEAL";

    // 视频举报
    String ACTION_FEEDBACK_VIDEO = "com.baidu.netdisk.video_appeal.ACTION_FEEDBACK_VIDEO";
}
