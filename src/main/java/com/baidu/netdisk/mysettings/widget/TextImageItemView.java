package com.baidu.netdisk.mysettings.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.mysettings.R;

/**
 * A settings row whose status slot is a picture: the account's avatar.
 */
public class TextImageItemView extends TextSettingsItemView {

    public TextImageItemView(Context context) {
        super(context);
    }

    public TextImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture at the address, the default head while it loads or when there is none.
     */
    public void showAvatar(String url) {
        mStatusImage.setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(url, R.drawable.default_user_head_icon, false, mStatusImage, null);
    }
}
