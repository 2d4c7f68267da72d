/*
 * Lazily inflates the play-next continuity card with a video image, title and delay-time texts,
 * sending clicks on its play-next view and its close view to the fragment. The fields remain null
 * until initViews has inflated the stub.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.video.R;

public class VideoContinuityPanel {

    public VideoContinuityPanel(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.layout_video_continuity);
    }

    public void initViews(VideoPlayerPanelFragment fragment) {
        // Guards the one-time inflate: the stub is replaced by its layout after the first call.
        if (rootView != null) {
            return;
        }

        rootView = (RelativeLayout)mRootPanel.inflate();
        videoImage = (ImageView)rootView.findViewById(R.id.iv_video_image);
        playNextView = rootView.findViewById(R.id.tv_playnext);
        playNextView.setOnClickListener(fragment);
        playNextTitle = (TextView)rootView.findViewById(R.id.tv_video_playnext_title);
        playNextDelayTime = (TextView)rootView.findViewById(R.id.tv_playnext_delaytime);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(fragment);
    }

    public RelativeLayout rootView;

    public ImageView videoImage;

    public View playNextView;

    public TextView playNextTitle;

    public TextView playNextDelayTime;

    public View closeView;

    private final ViewStub mRootPanel;
}
