/*
 * Inflates the quality-change hint layout from its ViewStub on the first init and keeps its icon
 * and hint text for the caller to set.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.video.R;

public class VideoQualityHintLayout {
    private final ViewStub mRootPanel;

    public LinearLayout mRootView;
    public ImageView changeQualityIcon;
    public TextView changeQualityHint;

    public VideoQualityHintLayout(View view) {
        mRootPanel = view.findViewById(R.id.change_quality_layout);
    }

    public void init() {
        // Later init calls return early, because the stub can be inflated only once.
        if (mRootView != null) {
            return;
        }
        mRootView = (LinearLayout) mRootPanel.inflate();
        changeQualityIcon = mRootView.findViewById(R.id.change_quality_icon);
        changeQualityHint = mRootView.findViewById(R.id.change_quality_hint_prompt);
    }
}
