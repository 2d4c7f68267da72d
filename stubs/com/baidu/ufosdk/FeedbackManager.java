/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves: it keeps the
 * configuration the app initialises it with and the channel, account, device id and extra data
 * that the app sets; the intents it gives open the SDK's feedback page (FeedbackActivity), which is
 * not rebuilt and closes at once. With no feedback server, no reply is ever noticed.
 */
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;

public class FeedbackManager {

    private static FeedbackManager instance;

    private final Context context;

    private IConfigurations configurations;

    private String channel;

    private String extraData;

    private String uid;

    private String userName;

    private String cuid;

    private FeedbackManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FeedbackManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackManager(context);
        }
        return instance;
    }

    public void initFeedbackSDK(IConfigurations configurations) {
        this.configurations = configurations;
    }

    public void setFeedbackChannel(String channel) {
        this.channel = channel;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setAccount(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public void setBaiduCuid(String cuid) {
        this.cuid = cuid;
    }

    /** The feedback page of the category (0 questions, 1 input, 2 customer service, 5 ban appeal). */
    public Intent getFeedbackIntentWithCategory(int category) {
        return new Intent(context, FeedbackActivity.class)
                .putExtra(FeedbackActivity.EXTRA_CATEGORY, category)
                .putExtra(FeedbackActivity.EXTRA_CHANNEL, channel)
                .putExtra(FeedbackActivity.EXTRA_DATA, extraData)
                .putExtra(FeedbackActivity.EXTRA_UID, uid)
                .putExtra(FeedbackActivity.EXTRA_USER_NAME, userName)
                .putExtra(FeedbackActivity.EXTRA_CUID, cuid);
    }

    /** As above, with the built-in questions the page starts from. */
    public Intent getFeedbackIntentWithCategory(int category, String questions) {
        return getFeedbackIntentWithCategory(category).putExtra(FeedbackActivity.EXTRA_QUESTIONS, questions);
    }

    /** No feedback server answers, so there is no reply to notice. */
    public String getFeedbackNoticeFlag() {
        return "";
    }
}
