/*
 * Wraps the right bar's ViewStub and inflates it into a FrameLayout on the first inflate call
 * only. Later calls return early because rightBarLayout is already set, since a ViewStub cannot be
 * inflated twice.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.baidu.netdisk.video.R;

public class RightBarPanel {
    private final ViewStub mRootPanel;

    public FrameLayout rightBarLayout;

    public RightBarPanel(View view) {
        mRootPanel = view.findViewById(R.id.video_right_bar);
    }

    public void inflate(View.OnClickListener listener) {
        if (rightBarLayout != null) {
            return;
        }
        rightBarLayout = (FrameLayout) mRootPanel.inflate();
    }

}
