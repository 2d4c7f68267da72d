/*
 * Shows the page-could-not-be-opened state. Its initView, run from the base constructor, sets a
 * broken-page icon and title, hides the link (8 is View.GONE), and stores type 103, which the
 * inherited getErrorPageType returns.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ng.errorview.R;

public class BdOpenFailedErrorView extends BdBaseErrorView implements IBdErrorView {
    private static final String LOTTIE_JSON_FILE = "lottie/error_page_open_failed.json";

    public BdOpenFailedErrorView(Context context) {
        this(context, null);
    }

    public BdOpenFailedErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdOpenFailedErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        setLottieViewImage(R.drawable.error_view_break_icon);
        setTitleText(R.string.err_cant_open_txt);
        setLinkTextVisible(8);
        setErrorPageType(103);
    }

    @Override
    public void updateUIForNight(boolean isNightMode) {
        super.updateUIForNight(isNightMode);
        setLottieViewImage(R.drawable.error_view_break_icon);
    }
}
