/*
 * Builds the playback error overlay from a ViewStub on the first bindViews and exposes its views
 * for the fragment to fill in. The fragment handles clicks on retry and feedback, and on the
 * network-check entry when it is shown. Other views, such as the icon, title, title guide and
 * forbidden layout, are only looked up here.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.video.R;

public class VideoPlayErrorPanel {
    private final ViewStub mRootPanel;

    public ConstraintLayout rootLayout;
    public View blackBgView;
    public RelativeLayout errorLayout;
    public TextView titleGuide;
    public UISVGView errorIcon;
    public TextView errorTitle;
    public TextView retryBtn;
    public TextView feedbackBtn;
    public View forbiddenLayout;
    public TextView netCheckBtn;  //视频播放异常过程中展示网络状态检测入口

    VideoPlayErrorPanel(View view) {
        mRootPanel = view.findViewById(R.id.video_play_error_layout);
    }

    public void bindViews(VideoPlayerPanelFragment fragment) {
        // Guards the one-time inflation; a ViewStub cannot be inflated twice, so later calls keep
        // the first set of views.
        if (rootLayout != null) {
            return;
        }
        rootLayout = (ConstraintLayout) mRootPanel.inflate();
        blackBgView = rootLayout.findViewById(R.id.video_error_layout_black_bg);
        errorLayout = rootLayout.findViewById(R.id.video_error_layout);
        titleGuide = rootLayout.findViewById(R.id.video_error_title_guide);
        errorIcon = rootLayout.findViewById(R.id.video_error_icon);
        errorTitle = rootLayout.findViewById(R.id.video_error_title);
        retryBtn = rootLayout.findViewById(R.id.video_error_retry_btn);
        retryBtn.setOnClickListener(fragment);
        feedbackBtn = rootLayout.findViewById(R.id.video_error_feedback_btn);
        feedbackBtn.setOnClickListener(fragment);
        netCheckBtn = rootLayout.findViewById(R.id.video_error_netcheck_btn);
        forbiddenLayout = rootLayout.findViewById(R.id.video_error_forbidden_layout);
        // network_check_switch defaults to 1, so the network-check entry shows unless config sets
        // another value; it gets the fragment listener only when shown.
        if (AppConfig4.getInstance().getInt("network_check_switch", 1) == 1) {
            netCheckBtn.setVisibility(View.VISIBLE);
            netCheckBtn.setOnClickListener(fragment);
        } else {
            netCheckBtn.setVisibility(View.GONE);
        }
    }
}
