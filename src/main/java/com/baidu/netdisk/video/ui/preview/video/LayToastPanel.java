/*
 * Lazily inflates the hint bar from new_network_weak_hint_layout, makes it visible and routes
 * clicks on its cancel icon and its svip text to the given fragment, which is passed to
 * setOnClickListener and so must be a View.OnClickListener.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.video.R;

public class LayToastPanel {

    LayToastPanel(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.new_network_weak_hint_layout);
    }

    public void initViews(VideoPlayerPanelFragment fragment) {
        // Returns early on repeat calls because the stub is gone after its first inflate.
        if (weakHintView != null) {
            return;
        }

        weakHintView = (LinearLayout)mRootPanel.inflate();
        weakHintView.setVisibility(View.VISIBLE);
        ImageView cancelImageView = (ImageView)weakHintView.findViewById(R.id.new_network_weak_cancel_icon);
        weakHintSvip = (TextView)weakHintView.findViewById(R.id.new_network_weak_svip);
        cancelImageView.setOnClickListener(fragment);
        weakHintSvip.setOnClickListener(fragment);
    }


    public TextView weakHintSvip;

    public LinearLayout weakHintView;

    private final ViewStub mRootPanel;
}
