/*
 * Wraps a ViewStub in the host activity that becomes the feedback bar: a text line plus cancel and
 * report buttons. The stub is inflated lazily on the first show or setContent call. Every public
 * show, hide and setContent call catches any exception and records it as a video stats entry with
 * the action name and message. Clicks go back through FeedbackViewCallBack, which owns the hide
 * timers and the upload.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.video.R;
import com.google.gson.JsonObject;

/**
 * 反馈卡顿和播放失败的view
 * 
 */
public class FeedbackView implements View.OnClickListener {

    private Context mContext;
    /** 控制条视图 */
    private LinearLayout mFeedbackLayout;
    private ImageView mFeedbackCancel;
    private TextView mFeedbackReport;
    /** 卡顿信息 */
    private TextView mFeedbackContent;
    /**
     * Looked up once in the constructor; if the activity layout lacks it, every later show fails
     * and is only logged.
     */
    private ViewStub mRootPanel;
    /** 反馈接口回调 */
    public FeedbackViewCallBack mFeedbackViewCallBack;
    
    /**
     * Stats key for all exceptions caught by the view methods.
     */
    public static final String VIDEO_FEEDBACK_VIEW_INFLATE_EXP = "video_feedback_view_inflate_exp";

    /**
     * feedbackview 对外的接口
     */
    public interface FeedbackViewCallBack {

        /**
         * toast 消失
         */
        void scheduleHideToast();

        /**
         * 控制条目消失
         */
        void scheduleHideControl();

        /**
         * 数据上报
         */
        void reportFeedback();
    }

    /**
     * Only locates the stub; nothing is inflated until first use.
     */
    public FeedbackView(Activity context) {
        mContext = context;
        mRootPanel = (ViewStub) context.findViewById(R.id.network_weak_hint_layout);
    }

    public void setFeedbackViewCallBack(FeedbackViewCallBack callback) {
        mFeedbackViewCallBack = callback;
    }

    public void setContent(String content) {
        try {
            // Inflates on first use, so setting the text alone is enough to create the layout.
            initView();
            mFeedbackContent.setText(content);
        } catch (Exception e) {
            // Any failure, from inflation or a missing view, is swallowed here and only recorded,
            // so callers never see it.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action", "setContent");
            jsonObject.addProperty("exception", e.getMessage());
            StatsManager.getInstance().forType(StatisticsType.VIDEO).putRecord(VIDEO_FEEDBACK_VIEW_INFLATE_EXP,
                    jsonObject.toString());
        }
    }

    /**
     * 首次使用时加载反馈视图
     */
    private void initView() {
        // ViewStub.inflate works only once, since the stub removes itself from its parent; this
        // guard keeps later calls from inflating it again.
        if(null != mFeedbackLayout) {
            return;
        }
        mFeedbackLayout = (LinearLayout) mRootPanel.inflate();
        mFeedbackCancel = (ImageView) mFeedbackLayout.findViewById(R.id.network_weak_cancel_icon);
        mFeedbackReport = (TextView) mFeedbackLayout.findViewById(R.id.network_weak_hint_report);
        mFeedbackContent = (TextView) mFeedbackLayout.findViewById(R.id.network_weak_hint_str);
        mFeedbackReport.setOnClickListener(this);
        mFeedbackCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.network_weak_cancel_icon) {
            hideFeedbackView();
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "click_cancel_feedback_button");
        } else if (id == R.id.network_weak_hint_report) {
            // Without a callback the report click does nothing. Otherwise it uploads, then
            // switches the same bar to the text-only form with the report-done string and a 3 s
            // hide timer.
            if (null != mFeedbackViewCallBack) {
                mFeedbackViewCallBack.reportFeedback();
                showFeedbackOnlyToast();
                setContent(mContext.getString(R.string.network_weak_and_report_end));
                mFeedbackViewCallBack.scheduleHideToast();
            }
        }
    }

    public void showFeedbackOnlyToast() {
        try {
            initView();
            // Hides both buttons so the bar reads as a plain toast.
            mFeedbackCancel.setVisibility(View.GONE);
            mFeedbackReport.setVisibility(View.GONE);
            mFeedbackContent.setVisibility(View.VISIBLE);
            mFeedbackLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action", "showFeedbackOnlyToast");
            jsonObject.addProperty("exception", e.getMessage());
            StatsManager.getInstance().forType(StatisticsType.VIDEO).putRecord(VIDEO_FEEDBACK_VIEW_INFLATE_EXP,
                    jsonObject.toString());
        }
    }

    public void showFeedbackControl() {
        try {
            initView();
            mFeedbackCancel.setVisibility(View.VISIBLE);
            mFeedbackReport.setVisibility(View.VISIBLE);
            mFeedbackContent.setVisibility(View.VISIBLE);
            mFeedbackLayout.setVisibility(View.VISIBLE);
            // Visibility is set first, so with no callback registered the bar still appears; the
            // null call then throws, is logged, and no auto-hide is scheduled.
            mFeedbackViewCallBack.scheduleHideControl();
        } catch (Exception e) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action", "showFeedbackControl");
            jsonObject.addProperty("exception", e.getMessage());
            StatsManager.getInstance().forType(StatisticsType.VIDEO).putRecord(VIDEO_FEEDBACK_VIEW_INFLATE_EXP,
                    jsonObject.toString());
        }
    }

    public void hideFeedbackView() {
        try {
            // Before the first inflation there is nothing to hide, so this is a no-op.
            if (mFeedbackLayout != null) {
                mFeedbackLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action", "hideFeedbackView");
            jsonObject.addProperty("exception", e.getMessage());
            StatsManager.getInstance().forType(StatisticsType.VIDEO).putRecord(VIDEO_FEEDBACK_VIEW_INFLATE_EXP,
                    jsonObject.toString());
        }

    }
}
