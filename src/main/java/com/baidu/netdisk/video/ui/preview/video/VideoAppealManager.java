/*
 * Implements IAppealUp by turning an appeal or a playback feedback into an Intent and handing it
 * to a service through ServiceErrorHandler. Each method first checks the network with
 * NetworkErrorHandler and returns without sending if that check fails. Otherwise it builds the
 * base intent from the file path and suid, adds the request's fields as extras under fixed keys,
 * sets the action that selects the request kind, and starts the service.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.video.appeal.IAppealUp;

/**
 * 申诉上报与反馈上报功能
 *
 */

public class VideoAppealManager implements IAppealUp {
    @Override
    public void submitAppeal(Context context, String appealChannel, String appealFileInfo,
                             ResultReceiver onVideoFileReportedReceipt, String filePath, String suid) {
        // The same receipt receiver is handed to both the network check and createIntent.
        if (!NetworkErrorHandler.checkNetwork(context, onVideoFileReportedReceipt)){
            return;
        }
        Intent intent = ServiceErrorHandler.createIntent(context, filePath, suid, onVideoFileReportedReceipt);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 37);
        intent.putExtra("com.baidu.netdisk.video_speed.APPEAL_CHANNEL", appealChannel);
        intent.putExtra("com.baidu.netdisk.video_speed.APPEAL_FILEINFO", appealFileInfo);
        intent.setAction("com.baidu.netdisk.video_appeal.ACTION_VIDEO_APPEAL");
        ServiceErrorHandler.startService(86, context, intent);
    }

    @Override
    public void submitFeedback(Context context, String filePath, String suid, String errorPositionStr, String fSId,
                               String selectedBdResolution, String playDurationStr, String errorType) {
        // Feedback has no receiver, so null is passed to both the network check and createIntent.
        if (!NetworkErrorHandler.checkNetwork(context, null)){
            return;
        }
        Intent intent = ServiceErrorHandler.createIntent(context, filePath, suid, null);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 37);
        intent.putExtra("com.baidu.netdisk.video_speed.FEEDBACK_CURRENT_TIME", errorPositionStr);
        intent.putExtra("com.baidu.netdisk.video_speed.FEEDBACK_FSID", fSId);
        intent.putExtra("com.baidu.netdisk.video_speed.FEEDBACK_PATH", selectedBdResolution);
        intent.putExtra("com.baidu.netdisk.video_speed.FEEDBACK_PLAY_DURATION", playDurationStr);
        intent.putExtra("com.baidu.netdisk.video_speed.FEEDBACK_OTHER", errorType);
        intent.setAction("com.baidu.netdisk.video_appeal.ACTION_FEEDBACK_VIDEO");
        ServiceErrorHandler.startService(85, context, intent);
    }
}
