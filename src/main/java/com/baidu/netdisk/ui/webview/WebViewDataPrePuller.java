package com.baidu.netdisk.ui.webview;

import android.content.Context;

/**
 * The web screens' data pre-puller, which BaseActivityCallback hands out as
 * "web_data_pre_pull_service". No screen of the tree asks it for data yet, so it holds only the
 * application context it is built with.
 */
public class WebViewDataPrePuller {

    private final Context mContext;

    public WebViewDataPrePuller(Context context) {
        mContext = context;
    }
}
