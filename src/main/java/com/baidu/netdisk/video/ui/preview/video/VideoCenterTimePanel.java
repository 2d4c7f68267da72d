/*
 * Defers inflating the centre time overlay until initViews is first called, then looks up its time
 * texts, progress mark view and preview views by id and casts them to their widget types. The
 * public fields are null before that call, so callers must run initViews before touching them.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.netdisk.ui.view.layout.UIRelativeLayout;
import com.baidu.netdisk.ui.view.widget.UIImageView;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.view.VideoProgressMarkView;

public class VideoCenterTimePanel {
    public VideoCenterTimePanel(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.video_center_time);

    }

    public void initViews(VideoPlayerPanelFragment fragment) {
        // Later calls return here, since a ViewStub cannot be inflated a second time.
        if (rootView != null) {
            return;
        }

        rootView = (ConstraintLayout)mRootPanel.inflate();
        currentTimeText = (TextView)rootView.findViewById(R.id.big_time_current);
        durationText = (TextView)rootView.findViewById(R.id.big_time_duration);
        // Each cast assumes the layout declares that id with this widget class; a mismatch throws
        // ClassCastException here.
        progressMarkView = (VideoProgressMarkView)rootView.findViewById(R.id.mark_container);
        previewLoadingView = (UISVGView) rootView.findViewById(R.id.video_preview_loading);
        previewImage = (UIImageView) rootView.findViewById(R.id.video_preview_image);
        previewBackground = (UIRelativeLayout) rootView.findViewById(R.id.video_preview_bg);
        previewFailedImage = (UIImageView) rootView.findViewById(R.id.video_preview_failed_image);
    }

    public ConstraintLayout rootView;

    public TextView currentTimeText;

    public TextView durationText;

    public VideoProgressMarkView progressMarkView;

    private UISVGView previewLoadingView;

    public UIImageView previewImage;

    public UIRelativeLayout previewBackground;

    public UIImageView previewFailedImage;

    private final ViewStub mRootPanel;
}
