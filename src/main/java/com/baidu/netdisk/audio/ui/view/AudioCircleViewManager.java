/*
 * Manages one app-wide floating round audio button that controls either the netdisk player or the
 * shop playback. An activity calls onAttach or show to add the button through the holder, bind the
 * playback service and register the trade listener and edit-mode receiver; onDetach or hide only
 * removes the view. Once the service connects, an AudioPlayerController reports player events back
 * through the IPlayerView callbacks, which feed updateState and refreshPlayState. The inTradeMode
 * flag chooses which side getActiveSource reads, and that result drives clicks, visibility and the
 * button icon. Mobile-data dialogs and history loading share flags persisted in AppConfig4.
 */
package com.baidu.netdisk.audio.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.helper.AudioPlayStateHelper;
import com.baidu.netdisk.audio.main.external.IAudioDialogResult;
import com.baidu.netdisk.audio.player.presenter.AudioPlayerController;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.component.audio.binaryapi.caller.SingkilHelperCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.SecondPwdApiCaller;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.component.preview.caller.XpanCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.trade.external.api.StatusListener;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * Acts as the service connection, as the player view callback target and as the host for handler
 * messages, so one instance receives the binding, player events and refresh messages.
 */
public class AudioCircleViewManager implements ServiceConnection, IPlayerView, SafeHandler.IHandlerHost {

    /**
     * Log tag used for service connection and edit-mode broadcast messages.
     */
    private static final String TAG = "AudioCircleViewManager";

    // 左下角播放按钮的左边距与底部边距
    private static final int OFFSET_X = 14;
    /**
     * Both offsets are dp values; createLayoutParams converts them to pixels for the current
     * density.
     */
    private static final int BOTTOM_MARGIN = 96;

    // 是否绑定播放服务
    private boolean isConnected = false;
    // 是否轮播与商城播放
    private volatile boolean inTradeMode = false;
    // 是否已添加悬浮圆球按钮
    private volatile boolean circleAdded = false;
    /**
     * Passed to the view as the close mode and used to pick statistic keys, for example
     * "FloatStart" when true and "FloatStart1" when false.
     */
    private boolean showClose = true; // 音频播放圆球两种模式切换标识
    private boolean showGuide = false; // 音频播放圆球是否显示引导红点
    /**
     * Set true by show and false by hide; shouldShowCircle only adds the button on the non-kept
     * path while this is true.
     */
    private volatile boolean active = true;
    /**
     * Driven by the edit-mode receiver; false keeps the view GONE and stops shouldShowCircle from
     * adding it unless keepShowAudioCircle applies.
     */
    private volatile boolean circleVisible = true;
    // 是否保持显示悬浮播放按钮
    private volatile boolean keepShowAudioCircle = false;
    // 是否点击用户关闭左下角播放按钮
    private volatile boolean manuallyClosed = false;
    // 是否正在显示流量提示dialog
    private volatile boolean flowDialogShowing = false;
    /**
     * Activity last attached; preferred host for the dialogs and cleared by onDetach and release.
     */
    private Activity activity;
    // 悬浮播放按钮
    private AudioCircleView audioCircleView;
    /**
     * Created once on first add and reused for every new view instance.
     */
    private IAudioCircleView circleListener;
    /**
     * Null until the service binds; most playback methods check it, and checkNetworkAllowed
     * returns false while it is null.
     */
    private AudioPlayerController audioPlayer;
    /**
     * Built once so the same listener object is given to both register and unregister.
     */
    private StatusListener statusListener;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private volatile static AudioCircleViewManager instance;

    /**
     * Application context taken from BaseApplication, so the view and service calls do not hold
     * any activity.
     */
    private Context mContext;

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads from
     * each creating an instance.
     */
    public static AudioCircleViewManager getInstance() {
        if (instance == null) {
            synchronized (AudioCircleViewManager.class) {
                if (instance == null) {
                    instance = new AudioCircleViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private AudioCircleViewManager() {
        mContext = BaseApplication.mContext;
    }

    /**
     * Stores the activity as dialog host before show runs, so a flow dialog raised during show can
     * use it.
     */
    public void onAttach(Activity activity) {
        this.activity = activity;
        show();
    }

    /**
     * Removes any current view before adding, so calling show again never stacks two buttons.
     * History is loaded only when the helper has no list yet; binding, listener registration and
     * the icon refresh follow, and refreshPlayState does nothing if no view was added.
     */
    public void show() {
        active = true;
        removeCircleView();
        addCircleView();
        // 获取历史播放列表
        if(AudioPlayListHelper.getInstance().getPlayingAudios() == null) {
            queryPlayHistory();
        }
        bindPlayerService();
        registerTradeListener();
        registerEditModeReceiver();
        refreshPlayState();
    }

    /**
     * Clears the host activity first so later dialogs fall back to another activity, then hides
     * the button.
     */
    public void onDetach(Activity activity) {
        this.activity = null;
        hide();
    }

    /**
     * Only removes the view; the service binding, trade listener and receiver stay registered
     * until release.
     */
    public void hide() {
        active = false;
        removeCircleView();
    }

    /**
     * Stores the flag for later adds and applies it to any existing view at once.
     */
    public void setAudioCircleVisible(boolean visible) {
        circleVisible = visible;
        if (audioCircleView != null) {
            audioCircleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When true, shouldShowCircle ignores manual close, the active flag and visibility, requiring
     * only history or active audio.
     */
    public void setKeepShowAudioCircle(boolean keep) {
        keepShowAudioCircle = keep;
    }

    // 根据播放历史和播放状态判断是否显示左下角播放按钮
    private boolean shouldShowCircle() {
        boolean isManualClose = AppConfig4.getInstance().getBoolean("is_manual_close_audio_circle", true);
        boolean hasHistory = AppConfig4.getInstance().getBoolean("has_audio_play_history", false);
        // The && in (!isManualClose && hasHistory || isAudioActive()) binds first, so active audio
        // alone is enough on that path.
        return (keepShowAudioCircle && (hasHistory || isAudioActive()))
                || (!manuallyClosed && active && circleVisible
                && (!isManualClose && hasHistory || isAudioActive()));
    }

    /**
     * Asks the holder to remove the current view and marks it as not added; the field still points
     * to that view.
     */
    private void removeCircleView() {
        AudioCircleManagerHolder.getInstance().removeAudioCircleView(audioCircleView);
        circleAdded = false;
    }

    /**
     * Builds a fresh view on every successful add, applying the stored guide and close flags
     * before handing it to the holder with bottom-left layout params.
     */
    private void addCircleView() {
        if (!shouldShowCircle()) {
            return;
        }

        audioCircleView = new AudioCircleView(mContext);
        if (circleListener == null) {
            circleListener = new AudioCircleListener();
        }

        audioCircleView.setOnClickListener(circleListener);
        audioCircleView.setShowAudioGuide(showGuide);
        audioCircleView.setShowAudioClose(showClose);
        AudioCircleManagerHolder.getInstance().addView(audioCircleView, createLayoutParams(mContext));

        circleAdded = true;
    }

    /**
     * Wraps content and anchors the view to the bottom-left corner; for example 14 dp becomes 42
     * px at a density of 3.
     */
    private FrameLayout.LayoutParams createLayoutParams(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.leftMargin = DimensionUtils.dip2px(context, OFFSET_X);
        params.bottomMargin = DimensionUtils.dip2px(context, BOTTOM_MARGIN);
        return params;
    }

    // 查询历史播放列表
    private void queryPlayHistory() {
        new CompatAsyncTask<Void, Void, VideoSource>() {
            @Override
            protected VideoSource doInBackground(Void... params) {
                return queryHistory(params);
            }

            @Override
            protected void onPostExecute(VideoSource videoSource) {
                queryResult(videoSource);
            }

            protected VideoSource queryHistory(Void... params) {
                return AudioApiCaller.queryHistoryFileList();
            }

            protected void queryResult(VideoSource videoSource) {
                // A cursor handed to the helper is left open for the helper to use; each cursor
                // that is not handed over is closed here.
                if(videoSource.mCursor != null && videoSource.mCursor.getCount() > 0) {
                    // 异步查询期间可能已开始播放，此时不覆盖已有的播放列表
                    if (AudioPlayListHelper.getInstance().getPlayingAudios() != null) {
                        videoSource.mCursor.close();
                        return;
                    }
                    AudioPlayListHelper.getInstance().setAudioSource(videoSource);
                    // Marks that history exists, which shouldShowCircle reads, and resets the flag
                    // that lets the netdisk list count as history.
                    AppConfig4.getInstance().putBoolean("has_audio_play_history", true);
                    AppConfig4.getInstance().putBoolean("can_as_audio_play_history", true);
                    AppConfig4.getInstance().commit();
                    // 有音频播放历史，发送本地广播
                    Intent intent = new Intent("com.baidu.netdisk.action.ACTION_AUDIO_HISTORY_SERVICE");
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
                } else if (videoSource.mCursor != null) {
                    videoSource.mCursor.close();
                }
            }
        }.execute();
    }

    /**
     * Branch order matters: netdisk states are tested first, then active shop audio, then a
     * stopped shop track, and only then history replay. With no controller, source is NONE and the
     * call falls to playFromHistory, whose network check then fails when checkNet is true.
     */
    public void onPlayButtonClick(boolean checkNet, boolean checkFlow) {
        ActiveSource source = getActiveSource();
        if (source.equals(ActiveSource.NETDISK_PLAYING)) {
            pausePlayback(checkNet, checkFlow);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_audio_circle_pause_btn");
        } else if (source.equals(ActiveSource.NETDISK_PAUSED) || source.equals(ActiveSource.NETDISK_STOPPED)) {
            startPlayback(checkNet, checkFlow);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_audio_circle_play_btn");
        } else if (isTradeActive()) {
            toggleTradePlayback(checkNet, checkFlow);
            // source was read before the toggle, so TRADE_PLAYING here means the click paused the
            // shop audio and TRADE_PAUSED means it resumed it.
            if (source.equals(ActiveSource.TRADE_PLAYING)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_audio_circle_pause_btn");
                reportShopClick(showClose ? "ShopFloatPause" : "ShopFloatPause1");
            } else if (source.equals(ActiveSource.TRADE_PAUSED)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_audio_circle_play_btn");
                reportShopClick(showClose ? "ShopFloatStart" : "ShopFloatStart1");
            }
        } else {
            if(source.equals(ActiveSource.TRADE_STOPPED)) {
                toggleTradePlayback(checkNet, checkFlow);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_audio_circle_play_btn");
            } else {
                playFromHistory(checkNet, checkFlow);
            }
        }
    }

    /**
     * Returns false without a controller and true when no network is connected at all; only a
     * connected non-Wi-Fi network with flow not allowed blocks, optionally showing the flow
     * dialog.
     */
    private boolean checkNetworkAllowed(boolean showDialog) {
        boolean allowed = true;
        if (audioPlayer == null) {
            return false;
        }
        if (NetworkState.isNetworkConnected(mContext)) { // 网络可用
            if (!NetworkState.isWifiConnected(mContext)) { // 在非wifi下，用户未允许播放，弹框提示
                if (!isFlowAllowed()) { // 未允许使用流量播放
                    allowed = false;
                    if (showDialog) {
                        showFlowAlertDialog(true);
                    }
                }
            }
        }
        return allowed;
    }

    /**
     * Returns false when no controller is bound; otherwise the answer comes from the controller's
     * isBuffering.
     */
    public boolean isFlowAllowed() {
        if (audioPlayer == null) {
            return false;
        }
        return audioPlayer.isBuffering();
    }

    /**
     * Dialog for external callers: the same choices as the overload below, but results are
     * reported to dialogResult instead of resuming playback here. The manager's own attached
     * activity is preferred as host, with the parameter used only when that one is missing or
     * finishing.
     */
    public void showFlowAlertDialog(Activity activity, final IAudioDialogResult dialogResult) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_alert_dialog_count");
        ExpandDialogBuilder dialogBuilder = new ExpandDialogBuilder();
        dialogBuilder.setImageResId(R.drawable.popup_4g_photo)
                .setConfirmBackgroundResId(R.color.light_blue)
                .setTextColor(R.color.white)
                .setConfirmBackgroundResId(R.drawable.chain_dialog_btn_selector)
                .setChainTextColorResId(R.color.light_blue)
                .setCancelResId(R.drawable.popup_4g_close)
                .setCancelable(false);
        // The free-ISP layout has a single confirm button; otherwise the confirm means always
        // allow and the chain button means allow this time.
        if (SingkilHelperCaller.isFreeISP()) {
            dialogBuilder.setConfirmResId(R.string.videoplayer_go_on_play_singkil)
                    .setContentInfoResId(R.string.audioplay_flow_alert_freeisp);
        } else {
            dialogBuilder.setConfirmResId(R.string.audio_play_flow_use_mobile_always)
                    .setChainResId(R.string.audio_play_flow_use_mobile_this_time)
                    .setContentInfoResId(R.string.audioplay_flow_alert_mobile);
        }
        dialogBuilder.setListener(new NewExpandDialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if (SingkilHelperCaller.isFreeISP()) {
                    // 保存用户已有权限
                    if (audioPlayer != null) {
                        audioPlayer.prepareAudio();
                    }
                    if (dialogResult != null) {
                        dialogResult.onOkBtnClick();
                    }
                    flowDialogShowing = false;
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_always_play_count");
                    // 之前不存在key_use_internet_audio_play的配置
                    // 需要弹对话框
                    if (!AppConfig4.getInstance().has("key_use_internet_audio_play")) {
                        showFlowTipDialog(activity, dialogResult);
                    } else {    // 直接将用户的选择持久化起来
                        if (audioPlayer != null) {
                            audioPlayer.releaseAudio();
                        } else {
                            AppConfig4.getInstance().putBoolean("key_use_internet_audio_play", true);
                            AppConfig4.getInstance().asyncCommit();
                        }
                        if (dialogResult != null) {
                            dialogResult.onOkBtnClick();
                        }
                        flowDialogShowing = false;
                    }
                }
            }

            @Override
            public void onCancelBtnClick() {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_close_play_count");
                if (dialogResult != null) {
                    dialogResult.onCancelBtnClick();
                }

                flowDialogShowing = false;
            }

            @Override
            public void onSecondConfirmClick() {
                if (!SingkilHelperCaller.isFreeISP()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_this_time_play_count");
                    // 保存用户已有权限
                    if (audioPlayer != null) {
                        audioPlayer.prepareAudio();
                    }
                    if (dialogResult != null) {
                        dialogResult.onSecondConfirmClick();
                    }
                }
                flowDialogShowing = false;
            }
        });
        if (this.activity != null && !this.activity.isFinishing()) {
            Dialog dialog = dialogBuilder.create(this.activity);
            // flowDialogShowing stops a second flow dialog from stacking on one already open;
            // every button path resets it.
            if (dialog != null && !flowDialogShowing) {
                dialog.show();
                flowDialogShowing = true;
            }
        } else {
            if (activity != null && !activity.isFinishing()) {
                Dialog dialog = dialogBuilder.create(activity);
                if (dialog != null && !flowDialogShowing) {
                    dialog.show();
                    flowDialogShowing = true;
                }
            }
        }
    }

    // 弹窗提示使用流量播放
    @Override
    public void showFlowAlertDialog(boolean showForbidToast) {
        if (!showForbidToast && !isAudioActive()) {
            return;
        }
        // Resets the button to the play icon and stops both animations so it matches the paused
        // state.
        if (audioCircleView != null) {
            audioCircleView.setPlayBtnBackgroud(R.drawable.audio_circle_play_selector);
            audioCircleView.playAnimation(false);
            audioCircleView.playLoadingAnimation(false);
        }
        audioPlayer.pausePlayback();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_alert_dialog_count");
        ExpandDialogBuilder dialogBuilder = new ExpandDialogBuilder();
        dialogBuilder.setImageResId(R.drawable.popup_4g_photo)
                .setConfirmBackgroundResId(R.color.light_blue)
                .setTextColor(R.color.white)
                .setConfirmBackgroundResId(R.drawable.chain_dialog_btn_selector)
                .setChainTextColorResId(R.color.light_blue)
                .setCancelResId(R.drawable.popup_4g_close)
                .setCancelable(false);
        if (SingkilHelperCaller.isFreeISP()) {
            dialogBuilder.setConfirmResId(R.string.videoplayer_go_on_play_singkil)
                    .setContentInfoResId(R.string.audioplay_flow_alert_freeisp);
        } else {
            dialogBuilder.setConfirmResId(R.string.audio_play_flow_use_mobile_always)
                    .setChainResId(R.string.audio_play_flow_use_mobile_this_time)
                    .setContentInfoResId(R.string.audioplay_flow_alert_mobile);
        }
        dialogBuilder.setListener(new NewExpandDialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // After a choice that allows playback, resumePlayback resumes the controller and
                // refreshes the button.
                if (SingkilHelperCaller.isFreeISP()) {
                    // 保存用户已有权限
                    audioPlayer.prepareAudio();
                    resumePlayback();
                    flowDialogShowing = false;
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_always_play_count");
                    // 之前不存在key_use_internet_audio_play的配置
                    // 需要弹对话框
                    if (!AppConfig4.getInstance().has("key_use_internet_audio_play")) {
                        showAlwaysPlayTipDialog();
                    } else {    // 直接将用户的选择持久化起来
                        audioPlayer.releaseAudio();
                        resumePlayback();
                        flowDialogShowing = false;
                    }
                }
            }

            @Override
            public void onCancelBtnClick() {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_close_play_count");
                flowDialogShowing = false;
            }

            @Override
            public void onSecondConfirmClick() {
                if (!SingkilHelperCaller.isFreeISP()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().
                            updateCount("audio_show_flow_dialog_this_time_play_count");
                    // 保存用户已有权限
                    audioPlayer.prepareAudio();
                    resumePlayback();
                }
                flowDialogShowing = false;
            }
        });
        // Falls back to the top activity when no attached activity is usable.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = dialogBuilder.create(activity);
            if (dialog != null && !flowDialogShowing) {
                dialog.show();
                flowDialogShowing = true;
            }
        } else {
            Dialog dialog = dialogBuilder.create(BaseActivity.getTopActivity());
            if (dialog != null && !flowDialogShowing) {
                dialog.show();
                flowDialogShowing = true;
            }
        }
    }

    // 首次选择始终使用流量播放时的提示弹框
    private void showFlowTipDialog(Activity activity, final IAudioDialogResult dialogResult) {
        boolean useActivity = (this.activity != null && !this.activity.isFinishing());
        DialogBuilder dialogBuilder = new DialogBuilder();
        final Dialog dialog = dialogBuilder
                .buildOneButtonDialog(useActivity ? this.activity : activity,
                        R.string.audio_play_flow_use_tip_title,
                        R.string.audio_play_flow_use_tip_des,
                        R.string.audio_play_flow_use_tip_confirm);
        // The listener is set after the dialog is built; OK dismisses it explicitly, and both
        // buttons clear flowDialogShowing.
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                if (audioPlayer != null) {
                    audioPlayer.releaseAudio();
                } else {
                    AppConfig4.getInstance().putBoolean("key_use_internet_audio_play", true);
                    AppConfig4.getInstance().asyncCommit();
                }
                if (dialogResult != null) {
                    dialogResult.onOkBtnClick();
                }
                flowDialogShowing = false;

            }

            @Override
            public void onCancelBtnClick() {
                flowDialogShowing = false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }

    // 首次选择始终使用流量播放时的提示弹框
    private void showAlwaysPlayTipDialog() {
        boolean useActivity = (activity != null && !activity.isFinishing());
        DialogBuilder dialogBuilder = new DialogBuilder();
        final Dialog dialog = dialogBuilder
                .buildOneButtonDialog(useActivity ? activity : BaseActivity.getTopActivity(),
                        R.string.audio_play_flow_use_tip_title,
                        R.string.audio_play_flow_use_tip_des,
                        R.string.audio_play_flow_use_tip_confirm);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                audioPlayer.releaseAudio();
                resumePlayback();
                flowDialogShowing = false;
            }

            @Override
            public void onCancelBtnClick() {
                flowDialogShowing = false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Resumes the controller and starts the circle animation, then refreshPlayState settles icon
     * and animations from the actual source.
     */
    private void resumePlayback() {
        audioPlayer.resume();
        if (audioCircleView != null) {
            audioCircleView.playAnimation(true);
        }
        refreshPlayState();
    }

    // 提示禁止使用流量播放
    public void showForbidToast() {
        ToastUtils2.showToast(R.string.audio_play_flow_use_forbid_toast);
    }

    /**
     * Shows the loading animation before starting; refreshPlayState turns it off once a player
     * callback runs updateState.
     */
    private void startPlayback(boolean checkNet, boolean checkFlow) {
        if (checkNet && !checkNetworkAllowed(checkFlow)) {
            return;
        }
        if (audioCircleView != null) {
            audioCircleView.playLoadingAnimation(true);
        }
        if (audioPlayer != null) {
            audioPlayer.startOrResume();
            ubcStatisticsClick(showClose ? "FloatStart" : "FloatStart1");
        }
    }

    /**
     * With checkNet true, a blocked network check means the pause is not applied either.
     */
    private void pausePlayback(boolean checkNet, boolean checkFlow) {
        if (checkNet && !checkNetworkAllowed(checkFlow)) {
            return;
        }
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
            ubcStatisticsClick(showClose ? "FloatPause" : "FloatPause1");
        }
    }

    /**
     * Notifies playback state through AudioPlayStateHelper before stopping the controller; release
     * calls it with both checks off so closing never waits on network state.
     */
    private void stopPlayback(boolean checkNet, boolean checkFlow) {
        if (checkNet && !checkNetworkAllowed(checkFlow)) {
            return;
        }
        AudioPlayStateHelper.sendPlayingEmptyService(mContext);
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * The facade call toggles, so the same call pauses a playing shop track and starts a paused or
     * stopped one.
     */
    private void toggleTradePlayback(boolean checkNet, boolean checkFlow) {
        if (checkNet && !checkNetworkAllowed(checkFlow)) {
            return;
        }
        TradeCommonApiFacade.audioPlayerPauseOrResume();
    }

    public boolean isAudioActive() {
        return isNetdiskActive() || isTradeActive();
    }

    /**
     * The mode guard means netdisk states count only outside trade mode, so at most one of the two
     * active checks is true.
     */
    public boolean isNetdiskActive() {
        if (inTradeMode) {
            return false;
        }
        ActiveSource source = getActiveSource();
        return source.equals(ActiveSource.NETDISK_PLAYING)
                || source.equals(ActiveSource.NETDISK_PAUSED);
    }

    public boolean isTradeActive() {
        if (!inTradeMode) {
            return false;
        }
        ActiveSource source = getActiveSource();
        return source.equals(ActiveSource.TRADE_PLAYING)
                || source.equals(ActiveSource.TRADE_PAUSED);
    }

    /**
     * getActiveSource already reads only the current mode's side, so this reflects just that side.
     */
    public boolean isPlaying() {
        ActiveSource source = getActiveSource();
        return source.equals(ActiveSource.NETDISK_PLAYING)
                || source.equals(ActiveSource.TRADE_PLAYING);
    }

    // 绑定音频播放服务
    private void bindPlayerService() {
        if (!isConnected) {
            isConnected = BaseApplication.getInstance().bindService(
                    new Intent(BaseApplication.getInstance(), AudioPlayService.class), this,
                    Context.BIND_AUTO_CREATE
            );
        }
    }

    /**
     * Unbinds only while bound; the controller reference itself is kept.
     */
    public void unBindPlayerService() {
        if (isConnected) {
            BaseApplication.getInstance().unbindService(this);
            isConnected = false;
        }
    }

    /**
     * The listener ignores both states and reruns onTradePlayStarted on the top activity's UI
     * thread after any shop state change.
     */
    private void registerTradeListener() {
        if (statusListener == null) {
            statusListener = (oldState, newState)
                    -> BaseActivity.getTopActivity().runOnUiThread(this::onTradePlayStarted);
        }
        TradeCommonApiFacade.registerListener(statusListener);
    }

    /**
     * Despite its name it runs on every shop state change; updateState(true) enters trade mode
     * unless the shop is stopped. Clearing can_as_audio_play_history makes a later release discard
     * the netdisk list and reload history.
     */
    private void onTradePlayStarted() {
        updateState(true);
        if (AppConfig4.getInstance().getBoolean("can_as_audio_play_history", true)) {
            AppConfig4.getInstance().putBoolean("can_as_audio_play_history", false);
            AppConfig4.getInstance().commit();
        }
    }

    private void unregisterTradeListener() {
        if (statusListener != null) {
            TradeCommonApiFacade.unregisterListener(statusListener);
        }
    }

    /**
     * Listens for the local broadcasts that switch pages between normal and edit mode.
     */
    private void registerEditModeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_change_to_normal_mode");
        intentFilter.addAction("action_change_to_edit_mode");
        LocalBroadcastManager.getInstance(BaseApplication.mContext).registerReceiver(editModeReceiver, intentFilter);
    }

    private void unregisterEditModeReceiver() {
        LocalBroadcastManager.getInstance(BaseApplication.mContext).unregisterReceiver(editModeReceiver);
    }

    /**
     * A paused shop track is resumed without the network check; a netdisk resume goes through
     * startPlayback and its checks.
     */
    public void onResumeClick(boolean checkNet, boolean checkFlow) {
        ActiveSource source = getActiveSource();
        if (source.equals(ActiveSource.NETDISK_PAUSED)) {
            startPlayback(checkNet, checkFlow);
        } else if (source.equals(ActiveSource.TRADE_PAUSED)) {
            TradeCommonApiFacade.audioPlayerPauseOrResume();
        }
    }

    /**
     * Only a playing source is paused; other states are ignored.
     */
    public void onPauseClick(boolean checkNet, boolean checkFlow) {
        ActiveSource source = getActiveSource();
        if (source.equals(ActiveSource.NETDISK_PLAYING)) {
            pausePlayback(checkNet, checkFlow);
        } else if (source.equals(ActiveSource.TRADE_PLAYING)) {
            TradeCommonApiFacade.audioPlayerPauseOrResume();
        }
    }

    // 点击悬浮按钮
    public void onCircleClick() {
        boolean fromImage = false;
        if (isNetdiskActive()) {
            // 打开网盘播放页面
            AudioPlayerActivity.startAudioPlayerActivity(mContext, false, false);
            ubcStatisticsClick(showClose ? "FloatClk" : "FloatClk1");
            fromImage = true;
        } else if (isTradeActive()) {
            // 打开商城播放页面
            TradeCommonApiFacade.startPlayerActivity(mContext);
            reportShopClick(showClose ? "ShopFloatClk" : "ShopFloatClk1");
            fromImage = true;
        } else {
            // 重新开始播放
            // 获取播放列表，从上次播放的位置开始播放
            if (AudioPlayListHelper.getInstance().getPlayingAudios() == null) {
                return;
            }
            playFromHistory(true, false);
            AudioPlayerActivity.startAudioPlayerActivity(mContext, false, false, true);
            fromImage = true;
        }
        if (fromImage) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_audio_player_from_audio_circle");
        }
    }

    // 关闭按钮点击事件
    public void onClose() {
        release(true);
    }

    // 重置变量，释放播放服务及相关资源
    public void release(boolean resetAudioCircle) {
        manuallyClosed = true;
        removeCircleView();
        unBindPlayerService();
        if (audioPlayer != null) {
            audioPlayer.unregisterListeners();
        }
        unregisterTradeListener();
        unregisterEditModeReceiver();
        if (isNetdiskActive()) {
            stopPlayback(false, false);
            ubcStatisticsClick("FloatCancel");
            // false means the shop took over the history slot, so the netdisk list is dropped and
            // history is reloaded from the list API.
            if (AppConfig4.getInstance().getBoolean("can_as_audio_play_history", true) == false) {
                // canAsAudioPlayHistory为false时，清空播放列表并重新加载播放历史
                AudioPlayListHelper.getInstance().clear();
                AppConfig4.getInstance().putBoolean("can_as_audio_play_history", true);
                AppConfig4.getInstance().commit();

                queryPlayHistory();
            }
        } else if (isTradeActive()) {
            TradeCommonApiFacade.audioPlayerStop();
            reportShopClick("ShopFloatCancel");
        }
        AudioCircleManagerHolder.getInstance().clearAudioLocation();
        AppConfig4.getInstance().putBoolean("is_manual_close_audio_circle", true);
        AppConfig4.getInstance().commit();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_audio_circle_close_btn");
        inTradeMode = false;
        manuallyClosed = false;
        activity = null;
    }

    /**
     * Plays from the saved index, wrapping to the first item when it is out of range: a saved
     * current_position of 5 with three items plays index 0. Nothing happens when the list is
     * missing or empty.
     */
    private void playFromHistory(boolean checkNet, boolean checkFlow) {
        if (checkNet && !checkNetworkAllowed(checkFlow)) {
            return;
        }
        VideoSource audios = AudioPlayListHelper.getInstance().getPlayingAudios();
        if (audios != null && audios.mCursor != null && audios.mCursor.getCount() > 0) {
            int position = AppConfig4.getInstance().getInt("current_position", 0);
            if (position >= audios.mCursor.getCount()) {
                AudioPlayListHelper.getInstance().play(0);
            } else {
                AudioPlayListHelper.getInstance().play(position);
            }
            if (audioCircleView != null) {
                audioCircleView.playLoadingAnimation(true);
            }
        }
    }

    /**
     * && binds before ?:, so the result is (fromTrade && shopStopped) ? false : fromTrade. For
     * example, fromTrade true while the shop reports playing gives trade mode; if the shop reports
     * stopped, netdisk mode.
     */
    private void updateState(boolean fromTrade) {
        inTradeMode = fromTrade
                && TradeCommonApiFacade.getCurrState().equals(TradeCommonApiFacade.getStateStoped()) ? false : fromTrade;
        // 有音频播放时补充添加悬浮按钮
        if (!circleAdded && (isNetdiskActive() || isTradeActive())) {
            addCircleView();
        }
        refreshPlayState();
    }

    /**
     * Reads only the side chosen by inTradeMode. NONE results when no controller is bound in
     * netdisk mode or when the shop state matches none of its three states.
     */
    private ActiveSource getActiveSource() {
        ActiveSource source = ActiveSource.NONE;
        String tradeState = TradeCommonApiFacade.getCurrState();
        if (!inTradeMode) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                source = ActiveSource.NETDISK_PLAYING;
            } else if (audioPlayer != null && audioPlayer.isPaused()) {
                source = ActiveSource.NETDISK_PAUSED;
            } else if (audioPlayer != null && audioPlayer.isStopped()) {
                source = ActiveSource.NETDISK_STOPPED;
            }
        } else {
            if (TradeCommonApiFacade.getStatePlaying().equals(tradeState)) {
                source = ActiveSource.TRADE_PLAYING;
            } else if (TradeCommonApiFacade.getStatePaused().equals(tradeState)) {
                source = ActiveSource.TRADE_PAUSED;
            } else if (TradeCommonApiFacade.getStateStoped().equals(tradeState)) {
                source = ActiveSource.TRADE_STOPPED;
            }
        }

        return source;
    }

    /**
     * Shows the close toast only in close mode, outside trade mode, enterprise space and
     * restricted accounts, and when no controller exists, its current source is null, or the path
     * is none of safe box, shared directory or XPan file.
     */
    private void showRestrictedToast(boolean showClose) {
        boolean show = false;
        if (showClose && !inTradeMode && !isEnterpriseSpace() && !isAccountRestricted()) {
            if (audioPlayer != null) {
                NormalVideoSource source = audioPlayer.getCurrentSource();
                if (source == null
                        || !SecondPwdApiCaller.createSecondPwdCheckHelper(mContext).isSafeBoxPath(source.getmServerPath())
                        && !ShareDirectoryContract.Directories.isSharePath(source.getmServerPath())
                        && !XpanCaller.isXPanCustomizeFile(source.getmServerPath())) {
                    show = true;
                }
            } else {
                show = true;
            }
        }
        if (show) {
            ToastUtils2.showToast(R.string.audio_circle_close_toast);
        }
    }

    /**
     * When no view exists yet, one is created here and given the setting without being added to
     * the holder.
     */
    public void setAutoClear(boolean autoClear) {
        if (audioCircleView == null) {
            audioCircleView = new AudioCircleView(mContext);
        }
        audioCircleView.setAutoClear(autoClear);
    }

    /**
     * Stored only; views created by later adds take the new value.
     */
    public void setShowClose(boolean show) {
        showClose = show;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setGuideVisible(boolean visible) {
        if (audioCircleView != null) {
            audioCircleView.setShowAudioGuide(visible);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.v(TAG, "AudioCircleViewManager onServiceConnected()");
        AudioPlayService audioService = null;
        try {
            AudioPlayService.LocalBinder serviceBinder = (AudioPlayService.LocalBinder) service;
            audioService = serviceBinder.getService();
        } catch (Exception  e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }

        if(audioService != null) {
            audioPlayer = new AudioPlayerController(mContext, this, audioService);
            audioPlayer.registerListeners();
            if (!circleAdded) {
                addCircleView();
            }
            refreshPlayState();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onPrepared() {
        updateState(false);
        AppConfig4.getInstance().putBoolean("is_manual_close_audio_circle", false);
        AppConfig4.getInstance().asyncCommit();
    }

    @Override
    public void onPlayDataChange(NormalVideoSource source) {
        updateState(false);
    }

    @Override
    public void onError() {
        updateState(false);
    }

    @Override
    public void onStartLoading() {
        updateState(false);
    }

    /**
     * Paused sources show the play icon with the animation stopped; playing shows the pause icon
     * with it running; any other state shows play with both animations off. The loading animation
     * is always stopped here.
     */
    private void refreshPlayState() {
        if (audioCircleView == null) return;
        boolean active = isNetdiskActive() || isTradeActive();
        if (active) {
            ActiveSource source = getActiveSource();
            boolean paused = source.equals(ActiveSource.NETDISK_PAUSED)
                    || source.equals(ActiveSource.TRADE_PAUSED);
            if (paused) {
                audioCircleView.setPlayBtnBackgroud(R.drawable.audio_circle_play_selector);
            } else {
                audioCircleView.setPlayBtnBackgroud(R.drawable.audio_circle_pause_selector);
            }
            audioCircleView.playAnimation(!paused);
            audioCircleView.playLoadingAnimation(false);
        } else {
            audioCircleView.setPlayBtnBackgroud(R.drawable.audio_circle_play_selector);
            audioCircleView.playAnimation(false);
            audioCircleView.playLoadingAnimation(false);
        }
    }

    /**
     * Lets other screens check and set the same flag that stops flow dialogs stacking.
     */
    public boolean isFlowDialogShowing() {
        return flowDialogShowing;
    }

    public void setFlowDialogShowing(boolean isFlowDialogShowing) {
        this.flowDialogShowing = isFlowDialogShowing;
    }

    private boolean isEnterpriseSpace() {
        return EnterpriseSpaceUtils.isEnterpriseSpace();
    }

    /**
     * getInstance is called for its side effect before the static restriction flag is read.
     */
    private boolean isAccountRestricted() {
        AccountUtils.getInstance();
        return AccountUtils.accountRestricted;
    }

    /**
     * Without a controller it reports with an empty title, which reportPlaybackClick replaces with
     * the default title; with a controller but no current source nothing is reported. An empty
     * title triggers an asynchronous title lookup and reports from its callback.
     */
    public void ubcStatisticsClick(String type) {
        if (audioPlayer == null || mContext == null) {
            reportPlaybackClick(type, "");
            return;
        }
        NormalVideoSource source = audioPlayer.getCurrentSource();
        if (source == null) {
            return;
        }
        String title = source.getTitle() != null ? source.getTitle() : "";
        if (title.isEmpty()) {
            source.getVideoTitle(mContext, new VideoTaskCallbackAdapter() {
                @Override
                public void onVideoTitleFinish(String filename) {
                    super.onVideoTitleFinish(filename);
                    reportPlaybackClick(type, filename);
                }
            });
        } else {
            reportPlaybackClick(type, title);
        }
    }

    /**
     * Sends a click event for the playback page with the file name wrapped as JSON by
     * PlaybackUbcParams.
     */
    private void reportPlaybackClick(String type, String title) {
        String originTitle = TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.audio_play_empty_title_default_title) : title;
        UBCStatistics.onEventStatistics("5020",
                "home",
                "clk",
                "audio_playback_page",
                type,
                "",
                new PlaybackUbcParams().buildFileNameJson(originTitle));
    }

    /**
     * Sends a click event for the content shop page with the given type.
     */
    public void reportShopClick(String type) {
        UBCStatistics.onEventStatistics("4208",
                "netdisk",
                "clk",
                "contentshop_page",
                type,
                "");
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            refreshPlayState();
        }
    }

    /**
     * Hides the button when a page enters edit mode and shows it again on return to normal mode.
     */
    private final BroadcastReceiver editModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger2.d(TAG, "mEditModeChangeReceiver action = " + action);
            if (action.equals("action_change_to_normal_mode")) {
                setAudioCircleVisible(true);
            } else if (action.equals("action_change_to_edit_mode")) {
                setAudioCircleVisible(false);
            }
        }
    };

    /**
     * Combined state read by getActiveSource; NONE covers an unbound controller and unknown shop
     * states.
     */
    enum ActiveSource {
        NONE,
        NETDISK_PLAYING, // 网盘音频播放
        NETDISK_PAUSED,  // 网盘音频暂停
        NETDISK_STOPPED, // 网盘音频停止
        TRADE_PLAYING,   // 商城轮播
        TRADE_PAUSED,    // 商城轮播暂停
        TRADE_STOPPED    // 商城轮播停止
    }

    /**
     * Forwards theme changes to the current view, if any.
     */
    public void onDarkModeChange() {
        if (audioCircleView != null) {
            audioCircleView.onDarkModeChange();
        }
    }

    // 悬浮按钮点击回调
    private class AudioCircleListener implements IAudioCircleView {

        @Override
        public void onPlayClick() {
            AudioCircleViewManager.this.onPlayButtonClick(true, true);
        }

        @Override
        public void onClose() {
            AudioCircleViewManager.this.onClose();
        }

        @Override
        public void onViewClick() {
            AudioCircleViewManager.this.onCircleClick();
        }
    }
}
