/*
 * Forwards player launches to the static starters of the landscape and vertical player activities.
 * Two private helpers read state from a running player: the current VastView of a
 * VideoPlayerActivity, and whether the presenter that PresentManager holds for an activity plays
 * online.
 */
package com.baidu.netdisk.video.main.provider;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.video.ui.preview.video.VerticalVideoPlayerActivity;
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.vast.VastView;

public class VideoPlayProvider {

    /**
     * hasNext and hasNet pass through unchanged to the landscape player's starter.
     */
    public void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean hasNext, boolean hasNet) {
        VideoPlayerActivity.startVideoPlayerActivity(context, videoSource, hasNext, hasNet);
    }
    
    public void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource) {
        VerticalVideoPlayerActivity.startVerticalVideoPlayerActivity(context, videoSource);
    }

    /**
     * Returns null for any activity that is not a VideoPlayerActivity.
     */
    private VastView getCurrentVastView(FragmentActivity context) {
        return context != null && context instanceof VideoPlayerActivity ? ((VideoPlayerActivity) context).getCurrentVastView() : null;
    }

    /**
     * Gives false when PresentManager holds no presenter for the activity or holds a presenter of
     * another IVideoViewPresent type.
     */
    private boolean isPlayOnline(FragmentActivity context) {
        IVideoViewPresent iVideoViewPresent = PresentManager.getVideoViewPresent(context);
        if (iVideoViewPresent != null && iVideoViewPresent instanceof VideoPlayerPresenter) {
            VideoPlayerPresenter videoPlayer = (VideoPlayerPresenter) iVideoViewPresent;
            return videoPlayer.isOnlineVideo();
        }
        return false;
    }
}
