/*
 * Holds the stub for a control guide overlay and inflates it on the first init(), keeping the
 * screen, long-press and voice guide images; the fields are null before init().
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.netdisk.video.R;

public class VideoControlGuidePanel {
    public VideoControlGuidePanel(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.video_player_control_guide);
    }

    public void init() {
        // Repeat calls return early because a ViewStub can be inflated only once.
        if (rootView != null) {
            return;
        }

        rootView = (RelativeLayout)mRootPanel.inflate();
        screenGuideView = (ImageView)rootView.findViewById(R.id.video_player_control_guide_screen);
        longPressGuideView = (ImageView)rootView.findViewById(R.id.video_player_control_guide_long_press);
        voiceGuideView = (ImageView)rootView.findViewById(R.id.video_player_control_guide_voice);
    }

    public RelativeLayout rootView;

    public ImageView screenGuideView;

    public ImageView longPressGuideView;

    public ImageView voiceGuideView;

    private final ViewStub mRootPanel;
}
