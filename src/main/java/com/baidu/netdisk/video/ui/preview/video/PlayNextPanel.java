/*
 * Lazily inflates the play-next box on the first initViews call, wires its middle button to the
 * fragment's click handler, and exposes the box and its hint layout as fields that stay null until
 * then.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.baidu.netdisk.video.R;

public class PlayNextPanel {

    PlayNextPanel(View view) {
        mRootPanel = (ViewStub) view.findViewById(R.id.playNextMiddleBox);
    }

    public void initViews(VideoPlayerPanelFragment fragment) {
        if (playNextMiddleView != null) {
            return;
        }

        playNextMiddleView = (LinearLayout) mRootPanel.inflate();
        playNextMiddleView.findViewById(R.id.btn_play_next_middle).setOnClickListener(fragment);
        playNextHintLayout = playNextMiddleView.findViewById(R.id.play_next_hint_layout);
    }

    public LinearLayout playNextMiddleView;

    public View playNextHintLayout;

    private final ViewStub mRootPanel;
}
