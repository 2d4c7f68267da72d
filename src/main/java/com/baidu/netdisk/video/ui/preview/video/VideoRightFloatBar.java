/*
 * Inflates the floating right-side bar from its ViewStub on the first init and exposes the
 * screenshot button, the screenshot view and the mark entrance as public fields. All of them stay
 * null until init runs.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkEntranceView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoScreenShotView;

public class VideoRightFloatBar {

    private final ViewStub mRootPanel;

    public ConstraintLayout panelLayout;
    public ImageView screenShotBtn;
    public VideoScreenShotView screenShotView;
    public VideoMarkEntranceView markEntranceView;

    public VideoRightFloatBar(View view) {
        mRootPanel = view.findViewById(R.id.video_right_float_bar);
    }

    public void init(View.OnClickListener listener) {
        // A second init returns here, since the stub was already replaced by panelLayout.
        if (panelLayout != null) {
            return;
        }
        panelLayout = (ConstraintLayout) mRootPanel.inflate();
        screenShotBtn = panelLayout.findViewById(R.id.screen_shot);
        screenShotView = panelLayout.findViewById(R.id.video_screenshot_view);
        markEntranceView = panelLayout.findViewById(R.id.fix_point_entrance);
        // Only the mark entrance gets the listener; the screenshot button and screenshot view are
        // exposed without click handling here.
        markEntranceView.setOnClickListener(listener);
    }

}
