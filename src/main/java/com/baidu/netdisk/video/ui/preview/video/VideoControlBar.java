/*
 * Builds the video's playback control bar on demand from a ViewStub and exposes its child views as
 * public fields for the fragment to drive. The seek listener given to the constructor goes to the
 * progress bar. The fragment handles clicks for the pause, next, resolution, quality, subtitle,
 * select, picture-in-picture and orientation controls. bindViews reads the presenter and the
 * player view without null checks, so setVideoPlayerPresenter and setVideoPlayerView must be
 * called before it. Initial state comes from those two, a config switch and the device's
 * picture-in-picture support.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;

/**
 * 视频详情 播放控制条
 */
public class VideoControlBar {
    /**
     * Stub for the control bar layout; the first bindViews replaces it with the inflated view.
     */
    private final ViewStub mRootPanel;

    /**
     * Held until bindViews attaches it to progressBar.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private IVideoPlayerView mVideoPlayerView;

    private boolean controlBarShown;

    public View controlBarView;
    public SeekBar progressBar;
    public ImageView probationEndIcon;
    public ImageView pauseBtn;
    public TextView currentTimeText;
    public ImageView playNextBtn;
    public View speedLayout;
    public TextView totalTimeText;
    public RelativeLayout resolutionLayout;
    public TextView resolutionBtn;
    public TextView resolutionNewTag;
    public TextView qualityBtn;
    public TextView subtitleBtn;
    public TextView selectBtn;

    public TextView fixPointBtn;
    public View fixPointRedPoint;
    public View freeTrafficView;
    public ImageButton pipBtn;
    public ImageButton mSwitchOrientationBtn;
    public View progressView;
    public View onlinePlayView;
    public View localPlayView;
    public View landscapeTopBar;
    public View landscapeBottomBar;
    public View markLayout;
    public View bottomOperationView;
    public View extraOperationView;
    public View audioTrailView;
    public View audioPlayIcon;
    public View audioNameView;

    /**
     * Only looks up the stub and stores the seek listener; no control view exists until bindViews
     * runs.
     */
    VideoControlBar(View view, SeekBar.OnSeekBarChangeListener seekBarListener) {
        mRootPanel = view.findViewById(R.id.controlbar);
        this.seekBarListener = seekBarListener;
    }

    public void setVideoPlayerView(IVideoPlayerView videoPlayerView) {
        this.mVideoPlayerView = videoPlayerView;
    }

    public void setVideoPlayerPresenter(VideoPlayerPresenter videoPlayerPresenter) {
        this.mVideoPlayerPresenter = videoPlayerPresenter;
    }

    public void bindViews(VideoPlayerPanelFragment fragment) {
        // Returns once inflated, so repeat calls keep the existing views and listeners; a ViewStub
        // can be inflated only once.
        if (controlBarView != null) {
            return;
        }
        if (controlBarView == null) {
            controlBarView = mRootPanel.inflate();
        }
        progressBar = controlBarView.findViewById(R.id.mediacontroller_progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        // Seeking starts disabled, and so does the pause button below; nothing in this class
        // enables them again.
        progressBar.setEnabled(false);
        // One duration value sets both the seek bar maximum and the total-time label, which
        // formatTime reads as seconds.
        int duration = mVideoPlayerPresenter.getMediaDuration();
        progressBar.setMax(duration);
        probationEndIcon = controlBarView.findViewById(R.id.iv_probation_end);
        pauseBtn = controlBarView.findViewById(R.id.pause);
        pauseBtn.setOnClickListener(fragment);
        pauseBtn.setEnabled(false);
        totalTimeText = controlBarView.findViewById(R.id.time);
        totalTimeText.setText(formatTime(duration));
        playNextBtn = controlBarView.findViewById(R.id.play_next);
        playNextBtn.setOnClickListener(fragment);
        if (mVideoPlayerView.isLast()) {  //已经是最后一个文件
            playNextBtn.setImageResource(R.drawable.video_play_next_pressed);
        }
        if (mVideoPlayerView.isOnlyOne()) {  //仅仅一个文件，隐藏播放下一个按钮
            playNextBtn.setVisibility(View.GONE);
        }
        currentTimeText = controlBarView.findViewById(R.id.time_current);
        speedLayout = controlBarView.findViewById(R.id.speed_layout);
        freeTrafficView = controlBarView.findViewById(R.id.tv_free_traffic);
        freeTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Runs after the lookup so the free-traffic view starts hidden; it acts only when both
        // that view and the player view are set.
        hideFreeTrafficView();
        resolutionLayout = controlBarView.findViewById(R.id.resolution_layout);
        resolutionLayout.setOnClickListener(fragment);
        resolutionNewTag = controlBarView.findViewById(R.id.resolution_new_tag);
        resolutionBtn = controlBarView.findViewById(R.id.resolution_btn);
        qualityBtn = controlBarView.findViewById(R.id.quality_btn);
        // The quality button starts hidden, labelled as original quality and disabled.
        qualityBtn.setVisibility(View.GONE);
        qualityBtn.setOnClickListener(fragment);
        qualityBtn.setText(R.string.origin_quality);
        qualityBtn.setEnabled(false);
        subtitleBtn = controlBarView.findViewById(R.id.subtitle_btn);
        subtitleBtn.setOnClickListener(fragment);
        subtitleBtn.setEnabled(false);
        fixPointBtn = controlBarView.findViewById(R.id.fix_point_btn);
        fixPointRedPoint = controlBarView.findViewById(R.id.fix_point_redpoint);
        // The mark red dot shows only when the player view supports marks and the
        // video_mark_change_key config flag is true; a missing flag counts as false.
        boolean switchOn = mVideoPlayerView.isSupportMark() && AppConfig4.getInstance()
                .getBoolean("video_mark_change_key", false);
        fixPointRedPoint.setVisibility(switchOn ? View.VISIBLE : View.GONE);
        selectBtn = controlBarView.findViewById(R.id.select_btn);
        selectBtn.setOnClickListener(fragment);
        // Hidden when selection is unsupported; the fragment listener is still attached.
        if (!mVideoPlayerView.isSupportSelect()) {
            selectBtn.setVisibility(View.GONE);
        }
        pipBtn = controlBarView.findViewById(R.id.pip_btn);
        // With a null context, an Android version below 8.0, or no picture-in-picture support, the
        // button is GONE.
        pipBtn.setVisibility(isPipSupported(fragment.getContext()) ? View.VISIBLE : View.GONE);
        pipBtn.setOnClickListener(fragment);
        mSwitchOrientationBtn = controlBarView.findViewById(R.id.switch_orientation_btn);
        mSwitchOrientationBtn.setOnClickListener(fragment);
        progressView = controlBarView.findViewById(R.id.video_loading_progress);
        onlinePlayView = controlBarView.findViewById(R.id.online_play_layout);
        localPlayView = controlBarView.findViewById(R.id.local_play_layout);
        landscapeTopBar = controlBarView.findViewById(R.id.landscape_top_bar);
        landscapeBottomBar = controlBarView.findViewById(R.id.landscape_bottom_bar);
        markLayout = controlBarView.findViewById(R.id.mark_layout);
        bottomOperationView = controlBarView.findViewById(R.id.bottom_operation_layout);
        extraOperationView = controlBarView.findViewById(R.id.extra_operation_layout);
        audioTrailView = controlBarView.findViewById(R.id.audio_trial_view);
        audioPlayIcon = controlBarView.findViewById(R.id.audio_play_icon);
        audioNameView = controlBarView.findViewById(R.id.audio_name);
    }

    /**
     * Hides the free-traffic view again on rotation; before bindViews the view is null and nothing
     * happens.
     */
    public void onOrientationChange() {
        hideFreeTrafficView();
    }

    private void hideFreeTrafficView() {
        if (freeTrafficView != null && mVideoPlayerView != null) {
            freeTrafficView.setVisibility(View.GONE);
        }
    }

    private boolean isPipSupported(Context context) {
        // All three conditions must hold: a non-null context, API level 26 or higher, and the
        // system picture-in-picture feature.
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationContext()
                .getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * 转换时间格式
     */
    private String formatTime(int i) {
        // Negative input is clamped to zero, which formats as "00:00".
        if (i < 0) {
            i = 0;
        }
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives 1 hour, 2 minutes, 5
        // seconds.
        int sec = i;
        int hour = sec / 3600;
        int min = (sec % 3600) / 60;
        sec = sec % 60;
        // Hours appear only when nonzero: 3725 formats as "01:02:05", while 125 formats as
        // "02:05".
        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        } else {
            return String.format("%02d:%02d", min, sec);
        }
    }
}
