/*
 * Turns playback stutters and failures into the feedback bar and its report upload. The player
 * calls onTimeRecorded on a stutter, which snapshots position, index, fsid and path. It also posts
 * a weak-network message that onInfoRefresh can still cancel; when that message fires,
 * showFeedback shows the bar with a report button. FeedbackView calls back into
 * scheduleHideControl, scheduleHideToast and reportFeedback, so the hide timers and the upload all
 * run through the one handler and the last snapshot.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.VideoAppealManager;
import com.baidu.netdisk.video.ui.preview.video.view.FeedbackView;
import com.baidu.netdisk.video.ui.preview.video.view.OnInfoCallBack;

/**
 * 视频播放反馈<br>
 */
public class VideoFeedbackPresenter implements FeedbackView.FeedbackViewCallBack, OnInfoCallBack {
    /** Toast 显示的时长 ： 3s */
    private static final long TOAST_DELAY_MS = 3 * 1000;
    /** 控制按钮显示的时长 ： 5s */
    private static final long CONTROL_DELAY_MS = 5 * 1000;
    /** Toast 消失 */
    private static final int MSG_HIDE_FEEDBACK = 1;
    /** 控制按钮消失 */
    private static final int MSG_HIDE_CONTROL = 2;
    /** handler message 的消息码 */
    private static final int MSG_NETWORK_WEAK = 0;
    /** 卡顿事件触发 */
    private static final String SHUTTER_SOURCE = "shutter";
    /** 播放失败事件触发 */
    private static final String PLAY_FAILED_SOURCE = "playfailed";
    
    private FeedbackView mFeedbackView;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private Context mContext;
    /** 视频播放进度 */
    private long mPlayPosition;
    /** 视频在播放列表的位置 */
    private int mPlayIndex;
    /** 视频fsid */
    private String mFsid;
    /** 视频path */
    private String mPath;
    /** 记录数据上报对应的是哪个入口,空代表哪个入口都无 */
    private String mErrorType;
    private VideoAppealManager mReporter;
    /**
     * Delay before the weak-network hint; no code in this class changes it, so it stays at 3 s.
     */
    private long mNetworkWeakDelay = TOAST_DELAY_MS;
    /**
     * Once true, later stutter messages no longer show the bar for the rest of this presenter's
     * lifetime.
     */
    private boolean mControlShown = false; // 是否已经显示过控制条
    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so the presenter must be
     * built on a Looper thread, normally main, and all view updates then run there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Fires 3 s after a stutter unless onInfoRefresh removed it first; shows the form with
            // buttons.
            if (msg.what == MSG_NETWORK_WEAK) {
                showFeedback(false, true, mContext.getString(R.string.network_weak_and_hint));
                return true;
            } else if (msg.what == MSG_HIDE_FEEDBACK) {
                mFeedbackView.hideFeedbackView();
                return true;
            }
            return false;
        }
    });

    /**
     * Both collaborators must be non-null, because it registers itself on each of them at once.
     */
    public VideoFeedbackPresenter(Context context, FeedbackView feedbackView, VideoPlayerPresenter videoPlayerPresenter) {
        mFeedbackView = feedbackView;
        mVideoPlayerPresenter = videoPlayerPresenter;
        mVideoPlayerPresenter.setOnInfoCallBack(this);
        mFeedbackView.setFeedbackViewCallBack(this);
        mReporter = new VideoAppealManager();
        mContext = context;
    }

    @Override
    public void scheduleHideToast() {
        // Clearing the pending hides first means the latest call sets the deadline: a toast shown
        // 2 s into a 5 s control timeout hides 3 s later.
        mHandler.removeMessages(MSG_HIDE_FEEDBACK);
        mHandler.removeMessages(MSG_HIDE_CONTROL);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_FEEDBACK, TOAST_DELAY_MS);
    }

    @Override
    public void scheduleHideControl() {
        mHandler.removeMessages(MSG_HIDE_FEEDBACK);
        mHandler.removeMessages(MSG_HIDE_CONTROL);
        // Posts MSG_HIDE_FEEDBACK, the hide code the handler acts on, so the bar hides 5 s after
        // the last call.
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_FEEDBACK, CONTROL_DELAY_MS);
    }

    @Override
    public void reportFeedback() {
        // Numbers are sent as strings, e.g. position 12000 and index 2 become "12000" and "2";
        // before any snapshot, fsid and path are null and both numbers are 0.
        mReporter.submitFeedback(mContext, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(),
                mPlayPosition + "", mFsid, mPath, mPlayIndex + "", "");
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "click_report_video_feeback", mErrorType);
    }

    /**
     * 卡顿时记录播放信息，并延迟显示弱网提示
     */
    @Override
    public void onTimeRecorded(long position, int currentIndex) {
        mPlayPosition = position;
        mPlayIndex = currentIndex;
        loadFsid();
        loadPath();
        // Earlier pending messages are not removed, but mControlShown keeps repeated firings from
        // showing the bar again.
        mHandler.sendEmptyMessageDelayed(MSG_NETWORK_WEAK, mNetworkWeakDelay);
        mErrorType = SHUTTER_SOURCE;
    }

    @Override
    public void onInfoRefresh() {
        // Drops every pending hint, e.g. a refresh 1 s after a stutter cancels the hint due at 3
        // s.
        mHandler.removeMessages(MSG_NETWORK_WEAK);
    }

    /**
     * 播放失败时记录反馈所需的播放信息
     */
    @Override
    public void onTimeReported(long playPosition, int currentIndex) {
        // Only records data and tags the source as playfailed; no message is scheduled.
        loadFsid();
        loadPath();
        mPlayPosition = playPosition;
        mPlayIndex = currentIndex;
        mErrorType = PLAY_FAILED_SOURCE;
    }

    public void showFeedback(boolean isToastOnly, boolean fromSmoothCartonInfo, String content) {
        if (isToastOnly) {// toast 类型
            mFeedbackView.showFeedbackOnlyToast();
            mFeedbackView.setContent(content);
            scheduleHideToast();
        } else {// 反馈按钮类型
            if (fromSmoothCartonInfo) {
                // Play-failure bars in the else branch skip this flag and show every time.
                if (!mControlShown) // 防止控制条多次显示
                {
                    mControlShown = true;
                    mFeedbackView.setContent(content);
                    mFeedbackView.showFeedbackControl();
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                            "show_video_feedback", SHUTTER_SOURCE);
                }
            } else {
                mFeedbackView.setContent(content);
                mFeedbackView.showFeedbackControl();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        "show_video_feedback", PLAY_FAILED_SOURCE);
            }
        }
    }

    public void loadFsid() {
        mFsid = mVideoPlayerPresenter.getFsid();
    }

    public void loadPath() {
        mPath = mVideoPlayerPresenter.getPath();
    }

}
