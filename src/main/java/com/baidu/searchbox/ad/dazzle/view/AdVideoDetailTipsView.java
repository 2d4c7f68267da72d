/*
 * A horizontal tips row for the video detail page that sets its own background and padding,
 * inflates a text-and-image layout, and hides itself when given empty text.
 */
package com.baidu.searchbox.ad.dazzle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.feed.ad.R;

/**
 * video详情页tipsView
 */
public class AdVideoDetailTipsView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    /**
     * Only the context-only constructor exists, so this view is created in code rather than
     * inflated from XML attributes.
     */
    public AdVideoDetailTipsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackground(getResources().getDrawable(R.drawable.ad_video_detail_tips_bg));
        setViewPadding();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_video_detail_tip_view,this);
        mTextView = (TextView) findViewById(R.id.ad_video_detail_tip_txt);
        mImageView = (ImageView) findViewById(R.id.ad_video_detail_tip_image);

    }

    private void setViewPadding() {
        // Padding is converted from dp: 10 on the top and bottom, 15 on the left and right.
        int paddingV = DeviceUtil.ScreenInfo.dp2px(getContext(),10.f);
        int paddingH = DeviceUtil.ScreenInfo.dp2px(getContext(),15.f);
        setPadding(paddingH,paddingV,paddingH,paddingV);
    }

    public void setTipsText(String text){
        // Empty or null text hides the view with GONE, which frees its layout space; non-empty
        // text makes it visible again.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mTextView.setText(text);
        }

    }
}
