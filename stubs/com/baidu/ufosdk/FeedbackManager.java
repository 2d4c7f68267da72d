/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves: it keeps the
 * configuration the app initialises it with, the channel, account, device id and extra data the app
 * sets, and hands out its feedback page (FeedbackPageActivity) for each category. The feedback
 * service is not rebuilt: what the page sends is kept on the phone, one JSON line a feedback, in
 * the app's files under ufosdk_feedback; no reply ever comes back.
 */
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FeedbackManager {

    static final String EXTRA_CATEGORY = "com.baidu.ufosdk.EXTRA_CATEGORY";

    static final String EXTRA_BUILDIN_JSON = "com.baidu.ufosdk.EXTRA_BUILDIN_JSON";

    private static FeedbackManager instance;

    private IConfigurations configurations;

    private String channel;

    private String extraData;

    private String uid;

    private String username;

    private String cuid;

    private final Context context;

    private FeedbackManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One manager for the application the context belongs to. */
    public static synchronized FeedbackManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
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

    public void setAccount(String uid, String username) {
        this.uid = uid;
        this.username = username;
    }

    public void setBaiduCuid(String cuid) {
        this.cuid = cuid;
    }

    /** The count of the service's replies not yet read: the service is not rebuilt and never replies. */
    public String getFeedbackNoticeFlag() {
        return "0";
    }

    /** The SDK's page for a category (0 questions, 1 feedback, 2 customer service, 5 account ban). */
    public Intent getFeedbackIntentWithCategory(int category) {
        return new Intent(context, FeedbackPageActivity.class).putExtra(EXTRA_CATEGORY, category);
    }

    public Intent getFeedbackIntentWithCategory(int category, String buildinJson) {
        return getFeedbackIntentWithCategory(category).putExtra(EXTRA_BUILDIN_JSON, buildinJson);
    }

    /** Keeps a feedback the page sends with what the app set, as one JSON line. */
    void send(int category, String content, String buildinJson) throws IOException {
        JSONObject feedback = new JSONObject();
        try {
            if (configurations instanceof FeedbackConfigurations) {
                feedback.put("app", ((FeedbackConfigurations) configurations).appIdentifier)
                        .put("version", ((FeedbackConfigurations) configurations).appVersion);
            }
            feedback.put("category", category).put("channel", channel).put("uid", uid).put("username", username)
                    .put("cuid", cuid).put("extra", extraData).put("buildin", buildinJson).put("content", content)
                    .put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "ufosdk_feedback"), true)) {
            out.write((feedback + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }
}
