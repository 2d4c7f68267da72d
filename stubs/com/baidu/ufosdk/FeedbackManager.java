/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves: it keeps the
 * configuration the app initialises it with; the SDK's feedback pages are not rebuilt.
 */
package com.baidu.ufosdk;

import android.content.Context;

public class FeedbackManager {

    private static FeedbackManager instance;

    private IConfigurations configurations;

    private FeedbackManager() {
    }

    public static synchronized FeedbackManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    public void initFeedbackSDK(IConfigurations configurations) {
        this.configurations = configurations;
    }
}
