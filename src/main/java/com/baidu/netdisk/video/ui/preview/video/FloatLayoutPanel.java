/*
 * Lazily inflates a floating overlay: the constructor only locates its ViewStub, and init()
 * inflates it and exposes the float layout, close icon and ad mark text, which stay null until
 * init() runs.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.ui.widget.FloatLayout;
import com.baidu.netdisk.video.R;

public class FloatLayoutPanel {

    FloatLayoutPanel(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.video_float_layout_panel);
    }

    public void init() {
        // A ViewStub can be inflated only once, so a second call returns here.
        if (floatLayout != null) {
            return;
        }

        View panelView = mRootPanel.inflate();
        floatLayout = (FloatLayout)panelView.findViewById(R.id.float_layout);
        closeIcon = (ImageView)panelView.findViewById(R.id.float_close);
        adMarkText = (TextView)panelView.findViewById(R.id.ad_mark);
    }

    public FloatLayout floatLayout;

    public ImageView closeIcon;

    public TextView adMarkText;

    private final ViewStub mRootPanel;
}
