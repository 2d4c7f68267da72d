/*
 * Shows the server-error page. Its initView override, run from the base constructor, hides the
 * link and sets the server title and icon. The fixed type code 112 replaces the base's stored
 * value.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.ng.errorview.R;

public class BdServerErrorView extends BdBaseErrorView implements IBdErrorView {
    private static final String LOTTIE_JSON_FILE = "lottie/error_page_open_failed.json";
    public BdServerErrorView(Context context) {
        this(context, null);
    }

    public BdServerErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdServerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        setLinkTextVisible(View.GONE);
        setTitleText(R.string.err_server_txt);
        setLottieViewImage(R.drawable.error_view_break_server_icon);
    }

    @Override
    public void updateUIForNight(boolean isNightMode) {
        super.updateUIForNight(isNightMode);
        setLottieViewImage(R.drawable.error_view_break_server_icon);
    }

    @Override
    public int getErrorPageType() {
        return 112;
    }
}
