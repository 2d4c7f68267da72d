/*
 * Lazily inflates the ad information overlay and keeps public references to its child views so the
 * fragment can update them. Clicks on the promotion layout, back button and timeout button all go
 * to the given fragment, which therefore serves as their OnClickListener. The fields stay null
 * until initViews has run once.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.video.R;

public class VideoAdInfoPanel {

    VideoAdInfoPanel(View view) {
        mRootPanel = (ViewStub)view.findViewById(R.id.ad_info_shower);
    }

    public void initViews(VideoPlayerPanelFragment fragment) {
        // After the first inflate the stub has left the hierarchy, so repeat calls stop here
        // instead of inflating again.
        if (rootLayout != null) {
            return;
        }

        rootLayout = (RelativeLayout)mRootPanel.inflate();
        promotionLayout = rootLayout.findViewById(R.id.promotion_layout);
        promotionLayout.setOnClickListener(fragment);
        promotionText = (TextView)rootLayout.findViewById(R.id.promotion_text);
        skipAdButton = (TextView)rootLayout.findViewById(R.id.skip_ad_btn);
        // The back button is only wired to the fragment here; no field keeps it.
        rootLayout.findViewById(R.id.back_btn).setOnClickListener(fragment);
        reloadLayout = (LinearLayout)rootLayout.findViewById(R.id.reload_layout);
        loadPercentAnimation = (ImageView)rootLayout.findViewById(R.id.play_load_percent_animation);
        loadPercentText = (TextView)rootLayout.findViewById(R.id.play_load_percent);
        adErrBackground = (RelativeLayout)rootLayout.findViewById(R.id.ad_err_bg);
        adErrImage = (ImageView)rootLayout.findViewById(R.id.ad_err_image);
        adTimeoutBackground = rootLayout.findViewById(R.id.ad_timeout_bg);
        // Like the back button, the timeout button is wired but not kept in a field.
        rootLayout.findViewById(R.id.ad_timeout_btn).setOnClickListener(fragment);
    }

    public RelativeLayout rootLayout;

    public View promotionLayout;

    public TextView promotionText;

    public TextView skipAdButton;

    public LinearLayout reloadLayout;

    public ImageView loadPercentAnimation;

    public TextView loadPercentText;

    public RelativeLayout adErrBackground;

    public ImageView adErrImage;

    public View adTimeoutBackground;

    private final ViewStub mRootPanel;
}
