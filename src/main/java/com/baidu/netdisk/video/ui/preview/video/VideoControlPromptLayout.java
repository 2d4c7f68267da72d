/*
 * Lazily inflates the player's control prompt, a FrameLayout holding an icon and a progress bar,
 * and exposes both along with the root; init() must run before the fields are used.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.netdisk.video.R;

public class VideoControlPromptLayout {

    public VideoControlPromptLayout(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.video_player_control_prompt);
    }

    public void init() {
        // Returns on repeat calls so the stub is not inflated twice.
        if (rootView != null) {
            return;
        }

        rootView = (FrameLayout)mRootPanel.inflate();
        promptIcon = (ImageView)rootView.findViewById(R.id.video_player_prompt_icon);
        promptProgress = (ProgressBar)rootView.findViewById(R.id.video_player_prompt_progress);
    }

    public FrameLayout rootView;

    public ImageView promptIcon;

    public ProgressBar promptProgress;

    private final ViewStub mRootPanel;
}
