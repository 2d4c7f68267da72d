/*
 * Shows the network-disconnected page. Its initView override, run from the base constructor, sets
 * a wifi icon and the disconnect title. Its link first notifies the base listener and then opens
 * the system wireless settings.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.ng.errorview.R;

public class BdDisconnectErrorView extends BdBaseErrorView implements NoProGuard, IBdErrorView {
    private static final String LOTTIE_JSON_FILE = "lottie/error_network_disconnected.json";

    public BdDisconnectErrorView(Context context) {
        this(context, null);
    }

    public BdDisconnectErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdDisconnectErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        setLottieViewImage(R.drawable.error_view_wifi_exclamation_icon);
        setTitleText(R.string.err_disconnect_txt);
    }

    @Override
    protected void onLinkTextClick() {
        super.onLinkTextClick();
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        ActivityUtils.startActivitySafely(getContext(), intent);
    }

    @Override
    public void updateUIForNight(boolean isNightMode) {
        super.updateUIForNight(isNightMode);
        setLottieViewImage(R.drawable.error_view_wifi_exclamation_icon);
    }

    @Override
    public int getErrorPageType() {
        return 101;
    }
}
