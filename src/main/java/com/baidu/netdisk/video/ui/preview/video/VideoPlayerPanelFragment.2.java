package com.baidu.netdisk.video.ui.preview.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.helper.FeedBackHelper;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoSubtitlePresenter;
import com.baidu.netdisk.video.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import java.util.ArrayList;

public class VideoPlayerPanelFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView,
        VideoSubtitleTaskListener, SafeHandler.IHandlerHost, ChangeOrientationListener,
        ISubtitleView, IVideoPlayerPanelView {

    interface PlaybackConstants {
        int CACHE_END = 5;
        int CACHE_START = 4;
        int CODE_10 = 10;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int AD_TIMEOUT = 17;
        int CODE_18 = 18;
    }

    private PowerManager.WakeLock mWakeLock = null;

    private UIHandler mUIHandler;
    private PlayNextPanel mPlayNextPanel;

    private LinearLayout replayMiddleLayout;
    private TextView mPIPFlowTip;
    private AudioPlayView mAudioPlayView;
    private SafeHandler mAutoPlayNextHandler;

    private SoundPool mSoundPool;//声音池

    private boolean isFromRecent;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A message can still arrive after the page closes, so nothing is shown unless the
                // activity is alive and the fragment is still attached.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    if (getFragmentManager() != null) {
                        final int countDown = msg.arg1;
                        showAutoPlayNextViewDelayTime(countDown);

                        KernelLog.d("VideoPlayerPanelView", "处理自动连播倒计时:" + countDown);

                        // The countdown re-posts itself with one less each time, so a start of 3
                        // shows 3, 2, 1 and 0; at 0 the next value would be -1, so no message is
                        // sent and the chain stops.
                        final int delayTime = countDown - 1;
                        if (delayTime >= 0) {
                            sendPlayNextDelayTimeMessage(delayTime);
                        }

                        // 延时结束时
                        if (countDown <= 0) {
                            stopShowAutoPlayNextView();
                            if (isAutoPlayNextOpend()) {
                                UBCStatistics.onEventStatistics("1464", "videoplay",
                                        "autoplay", "autoplay", "short", "");
                                // Audio playback and playback from the recent list each log their
                                // own extra event before moving to the next item.
                                if (isAudioPlayType()) {
                                    UBCStatistics.onEventStatistics(
                                            "2027", "video", "", "", "", "");
                                } else if (isFromRecent) {
                                    UBCStatistics.onEventStatistics(
                                            "3808", "video", "clk",
                                            "autoplay", "recent_autoplay", "");
                                }
                                playNextVideo();
                            }
                            // In audio mode the audio view is told the item has finished even when
                            // auto play is off.
                            if (mAudioPlayView != null && isAudioPlayType()) {
                                mAudioPlayView.playComplete();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean canShowGuide() {
        final VideoPlayerActivity activity = getVideoActivity();
        // A guide is shown only while the page is live, the play-next panel is hidden and no user
        // survey is open.
        return pageOnLive(activity)
                && !isPlayNextRootViewVisible()
                && !activity.isUserSurveyShow();
    }

    private Bitmap mFloatResource;

    private VideoPlayerPresenter mVideoPlayerPresenter;
    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private ArrayList<SubtitleInfo> mSubTitleList;

    private int mCurrentSearchType = SEARCH_TYPE_NORMAL;
    private int mSelectedPosition = -1; // 用户选中字幕列表中的字幕

    private Dialog mFlowAlertDialog;

    private VideoStatsRecorder mVideoStatsRecorder;
    private FeedBackHelper mFeedBackHelper;
    private SpeedUpPresent mSpeedUpPresent;
    private OrientationDetector mOrientationDetector;

    // subtitle handler
    private static class SubtitleMsgHandler extends WeakFragmentHandler<VideoPlayerPanelFragment> {

        public SubtitleMsgHandler(VideoPlayerPanelFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleFragmentMessage(VideoPlayerPanelFragment fragment, Message msg) {
            fragment.handleSubtitleMsg(msg);
        }
    }

    private void handleSubtitleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                // arg2 is stored as the current search type and also says whether the search type
                // is 1. arg1 equal to 1 is passed as the second flag.
                mCurrentSearchType = msg.arg2;
                loadSubtitleListFromServer(msg.arg2 == 1, msg.arg1 == 1);
                break;
            case 1:
                // Message 1 selects the subtitle at mSelectedPosition, but only if the list has
                // been loaded and is longer than that index.
                if (mSubTitleList != null && mSubTitleList.size() > mSelectedPosition) {
                    mVideoSubtitlePresenter.selectSubtitle(mSubTitleList.get(mSelectedPosition));
                }
                break;
            default:
                break;
        }
    }

    private void acquireWakeLock() {
        printUbcLog("video panel fragment acquireWakeLock", "");
        // Checking isHeld keeps acquire and release balanced when either is called more than once.
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * 出现3g/2g网络下，提示用户。
     */
    private void showFlowAlertDialog(boolean isPlaying) {
        printUbcLog("showFlowAlertDialog", "isPlaying:" + isPlaying);
        mVideoStatsRecorder.recordTime("showFlowAlertDialog", System.currentTimeMillis());
        DialogBuilder builder = new DialogBuilder();

        // This check must come before any view is touched. Everything after it uses the activity
        // or its views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The play-next panel and replay layout are hidden so they do not show behind the flow
        // prompt.
        mPlayNextPanel.bindFragment(VideoPlayerPanelFragment.this);
        mPlayNextPanel.playNextRootView.setVisibility(View.GONE);
        replayMiddleLayout.setVisibility(View.GONE);
        ((VideoPlayerActivity)getActivity()).freshGestureGuide();
        // In picture-in-picture mode there is no room for a dialog, so only an inline tip is
        // shown. This return also skips the dialog statistics count.
        if (isPicInPicMode()) {
            mPIPFlowTip.setVisibility(View.VISIBLE);
            return;
        }

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_video_flow_alert_dialog");
        final int flowPrompt = R.string.videoplayer_flow_alert_2g3g;
        final int continuePlayText = R.string.videoplayer_go_on_play;
        final int dialogLayoutRes = R.layout.video_player_flow_alert_dialog;
        mFlowAlertDialog = builder.buildCustomDialog(getActivity(), -1, -1, -1, -1, dialogLayoutRes, true);
        TextView flowView = (TextView) mFlowAlertDialog.findViewById(R.id.flow_alert_text);
        flowView.setText(flowPrompt);
        ImageButton backBtn = (ImageButton) mFlowAlertDialog.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printUbcLog("on flow alert dialog back btn click", "");
                mVideoStatsRecorder.recordTime("flowAlertDialogBack", System.currentTimeMillis());
                // Back does not close the dialog here; it hands message 2 to the UI handler.
                mUIHandler.sendEmptyMessage(2);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_cancel_video_flow_alert_dialog");
            }
        });

        Button continuePlayBtn = (Button) mFlowAlertDialog
                .findViewById(R.id.continue_play_by_flow);
        continuePlayBtn.setBackgroundResource(R.drawable.new_chain_dialog_btn_selector);
        continuePlayBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        continuePlayBtn.setText(continuePlayText);
        continuePlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flow playback is allowed before any branch, so resuming or starting does not
                // bring the prompt back.
                mVideoPlayerPresenter.allowFlowPlay();
                printUbcLog("on flow alert dialog click playBtn", "isPlaying:" + isPlaying);
                // If a video was already playing it is only resumed. Otherwise playback starts
                // from the beginning, with a progress view shown first.
                if (isPlaying) {
                    mVideoPlayerPresenter.resumeVideo();
                    printUbcLog("on flow alert dialog click playBtn", "performResumeVideo");
                    flowAlertDialogStartPlay();
                } else {
                    showProgressView();
                    mVideoStatsRecorder.recordTime("other_start", System.currentTimeMillis());
                    // If the ad token must be refreshed, playback waits for the refresh callback.
                    // The dialog is then dismissed by onAdTokenUpdated rather than here.
                    if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.needUpdateAdToken()) {
                        printUbcLog("Need Update Adtoken", "");
                        mVideoPlayerPresenter.updateAdToken(() -> onAdTokenUpdated());
                    } else if (mVideoPlayerPresenter != null) {
                        printUbcLog("No Need Update Adtoken", "startPlay");
                        mVideoPlayerPresenter.startPlay2("flow_alert_dialog_click_play");
                        flowAlertDialogStartPlay();
                    }
                }
            }

            private void onAdTokenUpdated() {
                printUbcLog("updateAdToken finish", "startPlay");
                if (mVideoPlayerPresenter != null) {
                    mVideoPlayerPresenter.startPlay2("flow_alert_dialog_click_play");
                }
                flowAlertDialogStartPlay();
            }
        });

        // The dialog cannot be cancelled, so only its two buttons close it or move the flow on.
        mFlowAlertDialog.setCancelable(false);
        mFlowAlertDialog.show();
    }

    private void flowAlertDialogStartPlay() {
        printUbcLog("on flow alert dialog click playBtn", "flowAlertDialog Start Play");
        mVideoStatsRecorder.recordTime("flowAlertDialogStartPlay", System.currentTimeMillis());
        Activity activity = getActivity();
        // Dismissing a dialog whose activity is finishing or destroyed can throw, so it is
        // dismissed only while the activity is alive.
        if (mFlowAlertDialog != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            printUbcLog("mFlowAlertDialog dismiss", "");
            mFlowAlertDialog.dismiss();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_play_video_flow_alert_dialog");
    }

    private void releaseWakeLock() {
        printUbcLog("video panel fragment releaseWakeLock", "");
        // Releasing only while held avoids calling release on a lock that is not held.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The orientation detector is created only when both the context and the activity exist,
        // so it may be null later.
        if (getContext() != null && getActivity() != null) {
            mOrientationDetector = new OrientationDetector(getContext(), getActivity());
            mOrientationDetector.setChangeOrientationListener(this);
        }
        // get the wake lock
        PowerManager localPowerManager = (PowerManager) getActivity().getSystemService(
                "power");
        mWakeLock = localPowerManager.newWakeLock(10,
                "VideoPlayerActivity");
        // 监听视频播放与反馈选项选中的广播
        IntentFilter intentFilter = new IntentFilter(
                "com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY");
        intentFilter.addAction("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT");
        // This receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mSelectReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mVideoPlayerPresenter != null) {
            // Play history is saved with the chosen subtitle, or with null when no subtitle was
            // chosen (index -1).
            mVideoPlayerPresenter.savePlayHistory(
                    mSelectedPosition != -1 ? mSubTitleList.get(mSelectedPosition) : null, false);
            // Playback is stopped before the presenter is destroyed.
            mVideoPlayerPresenter.stopPlay();
            mVideoPlayerPresenter.onDestroy();
        }

        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.resetSpeedRate();
        }

        // If a subtitle load is still running when the page closes, feedback about it is sent
        // before leaving.
        if (isLoadingSubtitle()) {
            mFeedBackHelper.sendSubtitleFeedback(getSubtitleCallBackForFeedback());
        }

        // The bitmap is recycled only once. Setting the field to null stops a second recycle.
        if (mFloatResource != null && !mFloatResource.isRecycled()) {
            mFloatResource.recycle();
            mFloatResource = null;
        }

        // Removing pending messages stops any countdown still waiting, so no next video starts
        // after the page is gone.
        if (mAutoPlayNextHandler != null) {
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
            mAutoPlayNextHandler = null;
        }
        if (mAudioPlayView != null) {
            mAudioPlayView.destroyView();
        }

        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mSelectReceiver);

        if (mSoundPool != null) {
            mSoundPool.release();
        }

        // The flow dialog is dismissed so it does not outlive the fragment's window.
        if (mFlowAlertDialog != null) {
            printUbcLog("mFlowAlertDialog dismiss when fragment destroy", "");
            mFlowAlertDialog.dismiss();
        }
        //UI handler release to avoid leak
        if (null != mUIHandler) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
    }
}
