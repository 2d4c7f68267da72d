/*
 * Lazily inflates the free_isp_layout stub on the first initViews call and publishes its
 * container, text, gap view and bind button as public fields, which are null before that call.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.baidu.netdisk.video.R;

public class FreeIspLayout {
    private final ViewStub mRootPanel;

    FreeIspLayout(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.free_isp_layout);
    }

    public void initViews(VideoPlayerPanelFragment fragment) {
        // Guards against inflating the stub twice, which ViewStub does not allow.
        if (freeIspView != null) {
            return;
        }

        freeIspView = mRootPanel.inflate();
        freeIspText = (TextView)freeIspView.findViewById(R.id.free_isp_text);
        freeIspGap = freeIspView.findViewById(R.id.free_isp_gap);
        bindButton = (TextView)freeIspView.findViewById(R.id.bind_btn);
    }

    public View freeIspView;

    public TextView freeIspText;

    public View freeIspGap;

    public TextView bindButton;
}
