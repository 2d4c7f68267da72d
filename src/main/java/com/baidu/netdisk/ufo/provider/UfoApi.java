/*
 * Wraps the FeedbackManager feedback library. Each method fetches the manager for the given
 * context, then either returns an Intent for one feedback category or sets account, device or
 * extra data on it. Where a method both sets values and requests an intent, the setters run first,
 * so the intent is built after the manager holds those values.
 */
package com.baidu.netdisk.ufo.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.ufosdk.FeedbackManager;

public class UfoApi {

    public Intent getFeedbackInputIntent(Context context) {
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                1);
    }

    public Intent getFeedbackInputIntent(Context context, int feedbackchannel) {
        // The channel is turned into its decimal string, so 12 becomes "12". The overload without
        // a channel makes no setFeedbackChannel call.
        FeedbackManager.getInstance(context).setFeedbackChannel(String.valueOf(feedbackchannel));
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                1);
    }

    /**
     * 查封反馈
     *
     * @param context
     * @param feedbackchannel
     * @return
     */
    public Intent getFeedbackReportIntent(Context context, int feedbackchannel) {
        // Both report overloads request category 5; this one sets only the channel.
        FeedbackManager.getInstance(context).setFeedbackChannel(String.valueOf(feedbackchannel));
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                5);
    }

    /**
     * 查封反馈，带附加数据
     *
     * @param context
     * @param extratag
     * @param feedbackchannel
     * @return
     */
    public Intent getFeedbackReportIntent(Context context, String extratag, int feedbackchannel) {
        FeedbackManager.getInstance(context).setFeedbackChannel(String.valueOf(feedbackchannel));
        // The extra tag is set after the channel and before the intent is requested, so both are
        // in place when the category 5 intent is built.
        FeedbackManager.getInstance(context).setExtraData(extratag);
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                5);
    }

    /**
     * 获取启动来自Faq的Intent
     *
     * @param context
     * @param buildin_json
     * @return
     */
    public Intent getStartFaqIntent(Context context, String buildin_json) {
        KernelLog.d("UfoApi", "url is:" + buildin_json);
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                0, buildin_json);
    }

    /**
     * 常见问题入口
     *
     * @param context
     * @return
     */
    public Intent getStartFapIntent(Context context) {
        // Unlike getStartFaqIntent, no JSON is passed. The category 0 intent instead gets a fixed
        // help_center_url extra added to it.
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
            0).putExtra("help_center_url",
                "https://feedback.example/ufosdk/helpCenter/HELP_CENTER_ID");
    }

    /**
     * 获取人工客服的Intent
     *
     * @param context
     * @return
     */
    public Intent getFeedbackManualIntent(Context context) {
        return FeedbackManager.getInstance(context).getFeedbackIntentWithCategory(
                2);
    }

    /**
     * 设置ufo账号信息，uid 或 username 为空时不设置。
     *
     * @param context
     * @param uid 用户的uid
     * @param username 用户名
     */
    public void setAccount(Context context, String uid, String username) {
        // Both values must be non-empty: a uid with an empty username, or the reverse, sets
        // nothing.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(username)) {
            return;
        }
        FeedbackManager.getInstance(context).setAccount(uid, username);
    }

    public void setCuid(Context context, String CUID) {
        if (TextUtils.isEmpty(CUID)) {
            return;
        }
        FeedbackManager.getInstance(context).setBaiduCuid(CUID);
    }

    public String getFeedbackNoticeFlag(Context context) {
        return FeedbackManager.getInstance(context).getFeedbackNoticeFlag();
    }

    /**
     * Unlike setAccount and setCuid, the tag is passed on without an emptiness check.
     */
    public void setExtraData(Context context, String extra_tag) {
        FeedbackManager.getInstance(context).setExtraData(extra_tag);
    }

}
