package com.baidu.netdisk.video.ui.preview.video;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.DeviceUtils2;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoSubtitlePresenter;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView,
        VideoSubtitleTaskListener, SafeHandler.IHandlerHost, ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    private int mSelectedPosition = -1;
    private boolean mIsRegisterPipReceiver;
    private boolean mIsOnlinePlay = false;


    private IVideoSource mSource;

    private IVideoPlayerView mVideoPlayerView;
    private boolean mShowLoading = false;

    private Context context;

    private boolean mHideLoadingBySubtitleView = false;

    //字幕调整
    private int mCurrentAdjust = 0;//当前使用的调节量

    private ImageView mSubtitleAdjustLeftBtn;
    private ImageView mSubtitleAdjustRightBtn;
    private TextView mSubtitleAdjustValue;
    private ArrayList<SubtitleInfo> mSubTitleList;

    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private VideoControlBar mVideoControlBar;
    private VideoCenterTimePanel mVideoCenterTimePanel;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;
    private PictureInPictureParams.Builder mPipBuilder;
    private BroadcastReceiver mPipReceiver;
    private OrientationDetector mOrientationDetector;
    // 是否使用用户设置的方向
    private boolean userSetupOrientation = false;

    private boolean clickSubtitleBtn = false;
    private boolean selectSubtitleBtn = false;
    private boolean cancelSubtitleBtn = false;
    private VideoPlayerPresenter mVideoPlayerPresenter;

    public int mAutoPlayType = -1;

    // 消息类型
    interface HandlerMessage {
        int CACHE_END = 5;
        int CACHE_START = 4;
        int MSG_PLAY_COMPLETE = 10;
        int MSG_UPDATE_PROGRESS = 1;
        int MSG_HIDE_CONTROL = 2;
        int MSG_SHOW_LOADING = 7;
        int MSG_HIDE_LOADING = 8;
        int MSG_SHOW_GUIDE = 11;
        int MSG_HIDE_GUIDE = 12;
        int MSG_SHOW_TIPS = 13;
        int MSG_HIDE_TIPS = 14;
        int MSG_AUTO_PLAY_NEXT = 15;
        int MSG_SHOW_SPEED_TIPS = 16;
        int MSG_HIDE_SPEED_TIPS = 17;
        int MSG_REFRESH_SUBTITLE = 18;
    }

    /**
     * 画中画模式覆盖动作集合
     *
     * @param actionIcon 动作图标
     * @param actionTitle 动作标题
     * @param actionType 广播类型
     * @param requestCode 请求码
     */
    private void updatePicInPicActions(int actionIcon, String actionTitle, int actionType, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mPipBuilder == null) {
                mPipBuilder = new PictureInPictureParams.Builder();
            }
            // The action list is rebuilt on every call in the order rewind, caller action,
            // fast-forward, so the toggle button always stays in the middle.
            List<RemoteAction> actions = new ArrayList<>();

            // Request codes 3 and 4 are fixed for the rewind and fast-forward intents. A caller
            // passing requestCode 3 or 4 for the middle action would collide with them, and with
            // FLAG_IMMUTABLE the existing PendingIntent would be reused with its old extras.
            PendingIntent rewindActionIntent = PendingIntent.getBroadcast(
                    getActivity(), 3,
                    new Intent("media_control").putExtra("control_type", 3),
                    PendingIntent.FLAG_IMMUTABLE);
            RemoteAction rewindAction = new RemoteAction(Icon.createWithResource(getActivity(),
                    R.drawable.video_pip_rewind_quarter),
                    "",
                    "",
                    rewindActionIntent);
            actions.add(rewindAction);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getActivity(), requestCode,
                    new Intent("media_control").putExtra("control_type", actionType),
                    PendingIntent.FLAG_IMMUTABLE);
            RemoteAction action = new RemoteAction(Icon.createWithResource(getActivity(), actionIcon),
                    actionTitle,
                    "",
                    pendingIntent);
            actions.add(action);

            PendingIntent fastForwardActionIntent = PendingIntent.getBroadcast(
                    getActivity(), 4,
                    new Intent("media_control").putExtra("control_type", 4),
                    PendingIntent.FLAG_IMMUTABLE);
            RemoteAction fastForwardAction = new RemoteAction(Icon.createWithResource(getActivity(),
                    R.drawable.video_pip_fast_quarter),
                    "",
                    "",
                    fastForwardActionIntent);
            actions.add(fastForwardAction);
            mPipBuilder.setActions(actions);
            // getActivity() is dereferenced without a null check, so this must only run while the
            // fragment is attached to an activity.
            getActivity().setPictureInPictureParams(mPipBuilder.build());
        } else {
            Logger2.d("VideoPlayerPanelView", "android 8.0 以下不支持画中画 updatePictureInPictureActions");
        }
    }

    /**
     * pip模式变化时回调
     *
     * @param isInPipMode 是否是pip模式
     */
    private void onPicInPicChange(boolean isInPipMode) {
        if (mPipReceiver == null) {
            mPipReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "media_control".equals(intent.getAction())) {
                    // Every media_control action is dropped when Wi-Fi is not connected, including
                    // play and pause, so the PiP buttons do nothing on mobile data.
                    if (!NetworkState.isWifiConnected(BaseApplication.getInstance())) {
                        return;
                    }
                        int controlType = intent.getIntExtra("control_type", 0);
                        switch (controlType) {
                            // Types 1 and 2 both toggle playback. The middle button is then
                            // rebuilt as its opposite: after type 1 it shows pause and sends 2,
                            // after type 2 it shows play and sends 1.
                            case 1:
                            case 2:
                                try {
                                    pauseOrPlay();
                                    if (controlType == 1) {
                                        // The request code equals the action type so that the play
                                        // and pause broadcasts get distinct PendingIntents; 3 and
                                        // 4 are taken by rewind and fast-forward.
                                        updatePicInPicActions(R.drawable.video_pip_pause, "",
                                                2, 2);
                                    } else {
                                        updatePicInPicActions(R.drawable.video_pip_play, "",
                                                1, 1);
                                    }
                                } catch (Exception e) {
                                    Logger2.e("VideoPlayerPanelView", e.getLocalizedMessage());
                                }
                                break;
                            case 3:
                                try {
                                    // Rewind by 15 s: the position is in seconds and seekTo takes
                                    // milliseconds, so 120 s becomes 105 s and seeks to 105000.
                                    // The position is read twice, so the seek target and the
                                    // displayed time can differ if playback advances between the
                                    // two reads.
                                    int currentTime = getCurrentPlayPosition() - 15;
                                    // Near the start the target goes negative, for example 10 - 15
                                    // = -5, giving seekTo(-5000); only formatTime clamps the
                                    // displayed value to 00:00.
                                    getCurrentVastView().seekTo((getCurrentPlayPosition() - 15) * 1000);
                                    updateCurrentTime(currentTime);
                                } catch (Exception e) {
                                    Logger2.e("VideoPlayerPanelView", e.getLocalizedMessage());
                                }
                                break;
                            case 4:
                                try {
                                    // Fast-forward by 15 s: 120 s becomes 135 s and seeks to
                                    // 135000. No upper bound is applied here, so the target can
                                    // pass the end of the video.
                                    int currentTime = getCurrentPlayPosition() + 15;
                                    getCurrentVastView().seekTo((getCurrentPlayPosition() + 15) * 1000);
                                    updateCurrentTime(currentTime);
                                } catch (Exception e) {
                                    Logger2.e("VideoPlayerPanelView", e.getLocalizedMessage());
                                }
                                break;
                            default:
                                break;
                        }

                    }

                }
            };
        }

        FragmentActivity activity = getActivity();
        // Registration is recorded in mIsRegisterPipReceiver so that unregisterReceiver is only
        // called for a receiver that was actually registered; unregistering an unregistered
        // receiver throws IllegalArgumentException.
        if (isInPipMode) {
            if (activity != null) {
                activity.registerReceiver(mPipReceiver, new IntentFilter("media_control"));
                mIsRegisterPipReceiver = true;
            }
        } else {
            if (activity != null && mIsRegisterPipReceiver) {
                activity.unregisterReceiver(mPipReceiver);
                mIsRegisterPipReceiver = false;
            }
            // The reference is cleared even when the activity is gone and the unregister is
            // skipped, so the flag may stay true while mPipReceiver is null.
            mPipReceiver = null;
        }
    }

    /**
     * 当前播放界面是否处于PIP模式
     *
     * @return 该方法仅在Android 7.0以上机型有效；结果true表示处于PIP模式，false表示非PIP模式
     */
    private boolean isPicInPicMode() {
        // isInPictureInPictureMode exists from API 24 (Android N). Below that, or when the
        // fragment is detached, this reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null) {
            return getActivity().isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * 打开PIP权限设置页
     */
    private void requestPicInPicSettings() {
        Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS);
        // Depends on the context field having been set before this runs; a null context throws
        // here.
        if (!(context instanceof Activity)) {// Context对象非Activity实例时，需创建新的task来启动Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The package: URI opens the PiP settings page for this app rather than the global list.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 提供PIP功能启动弹窗提示
     */
    private void showPicInPicDialog() {
        CommonDialog2 dialogHelper = new CommonDialog2();
        // The dialog is captured as final so that both listener callbacks can dismiss it before
        // acting.
        final Dialog ddd = dialogHelper.createConfirmDialog(getActivity(),
                R.string.dialog_title_prompt, R.string.video_pic_in_pic_enable_tip,
                R.string.video_pic_in_pic_enable_ok, R.string.video_pic_in_pic_enable_cancel);
        dialogHelper.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                ddd.dismiss();
                requestPicInPicSettings();
            }

            @Override
            public void onCancelBtnClick() {
                ddd.dismiss();
            }
        });
        ddd.show();
    }
    
    private void clickAdVideo() {
        if (getActivity() instanceof VideoPlayerActivity) {
            VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) getActivity();
            if (videoPlayerActivity.isRightBarShow())
                videoPlayerActivity.showRightBar(false);
        }
    }

    private JSONObject getUbcAdExtJson(String adId) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("ad_id", adId);
        } catch (JSONException e) {
            Logger2.e("VideoPlayerPanelView", "getUbcAdExtJson error:", e);
        }

        return extJson;
    }

    private JSONObject getAutoPlayExtJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("length", mAutoPlayType == 1 ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The counter persists across sessions and is incremented before the check, so the toast
     * appears only on exactly the third close. Every close, including the third, also logs the
     * "close" event.
     */
    private void closeAutoPlayNextViewTips() {
        // 累计用户关闭自动连播的次数，第3次关闭时弹出toast提示
        int configNum = AppConfig4.getInstance().getInt("key_user_close_auto_playnext_count");
        AppConfig4.getInstance().putInt("key_user_close_auto_playnext_count", ++configNum);
        AppConfig4.getInstance().commit();
        if (configNum == 3) {
            // 显示toast
            Toast.makeText(getActivity(), R.string.show_close_autoplaynext_tips, Toast.LENGTH_SHORT).show();
            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close_toast", "",
                    getAutoPlayExtJson());
        }
        UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close", "",
                getAutoPlayExtJson());
    }

    public void setDetector(boolean enable) {
        // The guide presenter is dereferenced without a check, so it must be set whenever the
        // orientation detector is set.
        if (mOrientationDetector != null && getActivity() != null) {
            mOrientationDetector.setLock(enable);
            mOverdueResidentGuidePresenter.getGuideView().setActive(enable);
        }
    }

    /**
     * Order matters: the detector switches first, so the statistics and UI refresh read the new
     * orientation. The local broadcast comes last, after the UI is already updated.
     */
    void swithClickBtn() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            OrientationDetector orientationDetector = mOrientationDetector;
            if (orientationDetector != null) {
                orientationDetector.switchOrientation();
            }
            orientationStatistics();
            changeOrientationUI();
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                    new Intent("com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION"));
        }
    }

    /**
     * A detached or finishing activity is treated as landscape, so callers in that state take the
     * landscape branches.
     */
    private boolean isOrientationLandscape() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && this.isAdded()) {
            return DeviceUtils2.isLandscape(activity);
        }
        return true;
    }
    
    private void controlViewsSwitchOrientation() {
        if (getActivity() != null && !getActivity().isFinishing() && this.isAdded()) {
            mVideoControlBar.attachFragment(this);
            mVideoControlBar.onOrientationChange();
            if (mIsOnlinePlay) {
                mVideoControlBar.onlinePlayView.setVisibility(View.VISIBLE);
                mVideoControlBar.localPlayView.setVisibility(View.GONE);
            } else {
                mVideoControlBar.onlinePlayView.setVisibility(View.GONE);
                mVideoControlBar.localPlayView.setVisibility(View.VISIBLE);
            }

            // The top and bottom landscape bars exist only in landscape. Each button icon shows
            // the orientation it will switch to.
            if (isOrientationLandscape()) {
                //横屏
                mVideoControlBar.landscapeTopBar.setVisibility(View.VISIBLE);
                mVideoControlBar.landscapeBottomBar.setVisibility(View.VISIBLE);
                mVideoControlBar.mSwitchOrientationBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.switch_landscape_to_portrait));
                mVideoControlBar.pipModeBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.video_pip_landscape));
            } else {
                mVideoControlBar.landscapeTopBar.setVisibility(View.GONE);
                mVideoControlBar.landscapeBottomBar.setVisibility(View.GONE);
                mVideoControlBar.mSwitchOrientationBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.switch_portrait_to_landscape));
                mVideoControlBar.pipModeBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.video_pip_portrait));
            }

            initShowLocalVideoBottomOperation();
            
            // Audio-only playback hides the video controls again after the general setup above has
            // made them visible.
            if (isAudioPlayType()) {
                goneAudioControlViews();
            }
        }
    }

    private void setSelectButton() {
        mVideoControlBar.attachFragment(this);
        if(mVideoControlBar.selectBtn != null) {
            mVideoControlBar.selectBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新mark按钮：支持该功能且配置开关打开时显示，否则隐藏。
     */
    public void refreshMarkButton() {
        mVideoControlBar.attachFragment(this);
        // markLayout and markButton may be absent in the current layout; attachFragment is called
        // first so that these view fields are bound before they are read.
        if(mVideoControlBar.markLayout == null) return;

        if (mVideoControlBar.markButton == null) {
            return;
        }

        boolean isMarkIconShow = mVideoPlayerView.isSupportMark()
                && AppConfig4.getInstance().getBoolean("video_mark_change_key", false);

        mVideoControlBar.markButton.setVisibility(isMarkIconShow ? View.VISIBLE : View.GONE);
    }

    private void orientationStatistics() {
        if (isOrientationLandscape()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_click_switch_orientation", "PORTRAIT_TO_LANDSCAPE");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toheng", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_click_switch_orientation", "LANDSCAPE_TO_PORTRAIT");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toshu", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
    }
    
    @Override
    public void changeOrientation(int mode) {
        // Marks the orientation as user-chosen before the UI refresh; the rest mirrors
        // orientationStatistics without the legacy log event.
        userSetupOrientation = true;
        changeOrientationUI();
        //UBC统计切换横竖屏
        UBCStatistics.onEventStatistics("2094", "video", "revolve", "videoplayer", "", "");
        if (isOrientationLandscape()) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toheng", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toshu", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
    }
    
    /**
     * Views are refreshed before the presenter and guide are told the new orientation. Showing the
     * subtitle panel is always closed on rotation.
     */
    private void changeOrientationUI() {
        setSelectButton();
        refreshMarkButton();
        controlViewsSwitchOrientation();
        mVideoPlayerView.onOrientationChange();
        setAudioViewOrientation();
        hideSubtitleViewLayout();
        mVideoPlayerPresenter.onOrientationChange(isOrientationLandscape());
        mOverdueResidentGuidePresenter.getLandscapeGuideView().setActive(isOrientationLandscape());
    }

    private void setSubtitleAdjustValue() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // mCurrentAdjust is in milliseconds and is shown in seconds: 1500 displays as 1.5, and
        // -250 uses the negative string with 0.25. Zero is greyed out while nonzero values are
        // highlighted.
        if (mCurrentAdjust == 0) {
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_zero)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#B5B5B5"));
        } else if (mCurrentAdjust > 0){
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_positive), String.valueOf((float)mCurrentAdjust / 1000)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#409be4"));
        }
        else {
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_negative), String.valueOf(Math.abs((float)mCurrentAdjust) / 1000)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#409be4"));
        }
    }


    private void setSubtitleAdjustBtnEnable(boolean enabled) {
            mSubtitleAdjustLeftBtn.setEnabled(enabled);
            mSubtitleAdjustRightBtn.setEnabled(enabled);


    }

    private void refreshSubtitleAdjustBtnState() {
        // The adjust buttons are enabled only when a subtitle track is selected; -1 means none is
        // selected.
        if(mSelectedPosition >=0){
            setSubtitleAdjustBtnEnable(true);
        }
        else{
            setSubtitleAdjustBtnEnable(false);
        }
    }

    private void refreshSubtitleAdjustViewByCheckBtn(boolean isSubtitleSwitchChecked) {
        if (isSubtitleSwitchChecked) {
            refreshSubtitleAdjustBtnState();
            setSubtitleAdjustValue();
        }
        else {
            setSubtitleAdjustBtnEnable(false);
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_zero)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#B5B5B5"));
        }
    }
    private void updateSubtitleInfo() {
        // The bounds check keeps a stale selection index from failing after the subtitle list
        // changes.
        if(mSelectedPosition >= 0 && mSubTitleList != null && mSelectedPosition < mSubTitleList.size()){
            SubtitleInfo info = mSubTitleList.get(mSelectedPosition);
            if(info != null){
                info.adjust = mCurrentAdjust;
            }
        }
    }

    private void resetSubtitleAdjustByTitleInfo(SubtitleInfo info){
        if(info == null){
            return ;
        }
        mCurrentAdjust = info.adjust;
        mVideoSubtitlePresenter.setAdjustOffset(mCurrentAdjust);
        setSubtitleAdjustValue();
    }

    public void hideSubtitleViewLayout() {
        if (getActivity() == null) {
            return;
        }
        ((VideoPlayerActivity) getActivity()).showRightSubtitle(false);
        // Loading is restored only if this panel was what hid it, so a loading indicator hidden
        // for another reason is not re-shown.
        if (mShowLoading && mHideLoadingBySubtitleView) {
            showVideoLoading();
        }
        mHideLoadingBySubtitleView = false;
    }

    public void showSubtitleViewLayout() {
        if (getActivity() == null) {
            return;
        }
        ((VideoPlayerActivity) getActivity()).showRightBar(true);
        ((VideoPlayerActivity) getActivity()).showRightSubtitle(true);
        hideVideoLoading();
        mHideLoadingBySubtitleView = true;
    }

    void localVideoClickSubtitleShowToast(){
        // The toast fires when subtitles were opened without a selection, or when a selection was
        // made and then cancelled. It also requires local playback at SMOOTH quality.
        boolean isNoSubtitleToast = (clickSubtitleBtn && !selectSubtitleBtn) || ((selectSubtitleBtn && cancelSubtitleBtn));
        VideoPlayerConstants.VideoPlayQuality quality = getCurrentQuality();
        boolean showToast = quality != null && quality.equals(VideoPlayerConstants.VideoPlayQuality.SMOOTH);
        if (showToast && !mIsOnlinePlay && isNoSubtitleToast)  {
            ToastUtils2.showToast(R.string.subtitle_not_loading);
            UBCStatistics.onEventStatistics("4566", "video", "",
                    "subtitle_page", "cant_display", "");
        }

        // The flags are reset unconditionally, so each subtitle interaction is evaluated only
        // once.
        clickSubtitleBtn = false;
        selectSubtitleBtn = false;
        cancelSubtitleBtn = false;
    }

    public void updateCurrentTime(int currentTime) {
        mVideoControlBar.attachFragment(this);
        if (mVideoControlBar.currentTimeText != null && mVideoCenterTimePanel.centerTimeText != null) {
            String time = formatTime(currentTime);
            mVideoControlBar.currentTimeText.setText(time);
            mVideoCenterTimePanel.centerTimeText.setText(time);
        }
    }

    /**
     * Input is in seconds and negatives clamp to 0. The hours field appears only when it is
     * nonzero: 3725 gives 01:02:05, and 125 gives 02:05.
     */
    private String formatTime(int timeSeconds) {
        if (timeSeconds < 0) {
            timeSeconds = 0;
        }
        int totalSeconds = timeSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        String timeStr;
        if (hours != 0) {
            timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeStr = String.format("%02d:%02d", minutes, seconds);
        }
        return timeStr;
    }


}
