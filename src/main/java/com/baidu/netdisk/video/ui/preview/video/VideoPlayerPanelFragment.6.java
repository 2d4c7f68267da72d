package com.baidu.netdisk.video.ui.preview.video;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoDLinkSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoServerPathSource;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoSubtitlePresenter;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkFloatView;

/**
 * Video player panel fragment. It routes every control click in onClick by view id, drives
 * picture-in-picture, and holds the subtitle state (selected position, time adjust, search type).
 * Several listener roles share this one class.
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView,
        VideoSubtitleTaskListener, SafeHandler.IHandlerHost, ChangeOrientationListener, ISubtitleView,
        IVideoPlayerPanelView {
    private static int SEARCH_TYPE_FULL = 1;
    private Context context;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private VideoStatsRecorder mVideoStatsRecorder;
    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private IVideoSource mSource;
    private IVideoPlayerView mVideoPlayerView;
    /**
     * 视频贴片信息view
     */
    private VideoAdInfoPanel mVideoAdInfoPanel;
    private VideoControlBar mVideoControlBar;
    private VideoMarkManagerFragment mVideoMarkManagerFragment;
    /**
     * 字幕相关
     */
    private PullWidgetListView mSubtitleListView;
    private TextView mSubtitleEmptyView;
    private TextView fullSearchView;
    private TextView mSubtitleEmptyTip;
    private TextView mSubtitleRetryBtn;
    private TextView reloadBtn;

    private PictureInPictureParams.Builder mPipBuilder;
    // def 默认, full   全部模式
    private int mCurrentSearchType = SEARCH_TYPE_NORMAL;
    private int mSelectedPosition = -1;
    private int mCurrentAdjust = 0;
    private View.OnClickListener mBackListener;
    private VideoMarkFloatView mVideoMarkFloatView;

    private boolean isDefaultVertical = false;

    private boolean userSetupOrientation = false;
    //用户是否点击过字幕按钮
    private boolean clickSubtitleBtn = false;

    private final Handler mSubtitleHandler = new SubtitleMsgHandler(this);

    public int mClickErrorRetryTimes = 0;

    @Override
    public void onClick(View v) {
        mVideoControlBar
                .bindFragment(this);
        int id = v.getId();
        mVideoMarkFloatView.setVisibility(View.GONE);
        if (id == R.id.resolution_layout) {
            printUbcLog("on video fragment resolution layout btn click","");
            //点击切换清晰度按钮，隐藏 Tip
            if (!GlobalConfig.getInstance().getBoolean("video_player_resolution_new_has_clicked")) {
                GlobalConfig.getInstance().putBoolean("video_player_resolution_new_has_clicked", true);
                GlobalConfig.getInstance().asyncCommit();
                if (null != mVideoControlBar.resolutionNewTip) {
                    mVideoControlBar.resolutionNewTip.setVisibility(View.GONE);
                }
            }
            // The resolution button does nothing when the source is a PluginVideoDLinkSource or
            // PluginVideoServerPathSource with quality selection banned, or when it is a
            // DlinkVideoSource. Only other sources open the right bar, and only they log the click
            // statistics.
            if (!(mSource instanceof PluginVideoDLinkSource) || !((PluginVideoDLinkSource) mSource).mIsBanQualitySelect) {
                if ((mSource instanceof PluginVideoServerPathSource) && ((PluginVideoServerPathSource) mSource).mIsBanQualitySelect) {
                    return;
                }
                if (!(mSource instanceof DlinkVideoSource)) {
                    // The right bar is shown only when both the player view and the source are
                    // present, because getOnlinePlayDefaultResolutionUI is called on mSource. The
                    // click is still counted when either one is null.
                    if (!(mVideoPlayerView == null || mSource == null)) {
                        mVideoPlayerView.showRightBar(true);
                        mVideoPlayerView.showRightBarResolution(true);
                        VideoPlayerConstants.VideoPlayResolutionUI resolution = mSource.getOnlinePlayDefaultResolutionUI(context);
                        KernelLog.Logger.d("VideoPlayerPanelView", "resolution = " + resolution.toString());
                        mVideoPlayerView.updateResolutionUI(resolution);
                    }

                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_quality_button_click");
                    UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
                    return;
                }
                return;
            }
            return;
        }
        else if (id == R.id.quality_btn) {
            printUbcLog("on video fragment quality btn click","");
            // The quality button follows the same ban rules as the resolution button. It shows its
            // right bar through the hosting VideoPlayerActivity, so nothing opens under any other
            // host.
            if (!(mSource instanceof PluginVideoDLinkSource) || !((PluginVideoDLinkSource) mSource).mIsBanQualitySelect) {
                if ((mSource instanceof PluginVideoServerPathSource) && ((PluginVideoServerPathSource) mSource).mIsBanQualitySelect) {
                    return;
                }
                if (mSource instanceof DlinkVideoSource) {
                    return;
                }
                if (null != getActivity() && (getActivity() instanceof VideoPlayerActivity)) {
                    ((VideoPlayerActivity) getActivity()).showRightBar(true);
                    ((VideoPlayerActivity) getActivity()).showRightBarQuality(true);
                }
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_quality_button_click");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
                return;
            }
            return;
        }
        else if (id == R.id.pause) {
            printUbcLog("on video fragment pause btn click","");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "video_pause", "", VideoStatsUtil
                    .buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
            pauseOrPlay();
        }
        else if (id == R.id.btn_play_next_middle) {
            printUbcLog("on video fragment play next middle btn click","");
            playNextVideo();
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_status_finish_play_next_middle");
        }
        else if (id == R.id.subtitle_btn) {
            printUbcLog("on video fragment subtitle btn click","");
            clickSubtitleBtn = true;
            showSubtitleViewLayout();
            loadSubtitleDataByOpenSubtitleView();
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(false);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("subtitle_button_click");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "subtitle_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
        }
        else if (id == R.id.select_btn ) {
            printUbcLog("on video fragment select videos btn click","");
            if (null != getActivity() && (getActivity() instanceof VideoPlayerActivity)) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_playing_page_click_select_btn");
                ((VideoPlayerActivity) getActivity()).showRightBar(true);
                ((VideoPlayerActivity) getActivity()).showRightSelectionInfo(true);

                if (isAudioPlayType()) {
                    // 音频相关点击
                    UBCStatistics.onEventStatistics("2029", "video","","","","");
                }
            }

            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "select_set", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
        }
        else if (id == R.id.retry_view) {
            //点击“重试” 按钮
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            sendMsgLoadSubtitleData(true);
        }
        else if (id == R.id.arrow_left) {
            printUbcLog("on video fragment subtitle arrow left btn click","");
            //字幕调整左箭头
            if (mSelectedPosition >= 0) {
                mCurrentAdjust -= 500;
                mVideoSubtitlePresenter.setSubtitleAdjust(mCurrentAdjust);
                setSubtitleAdjustValue();
                updateSubtitleInfo();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_subtitle_adjust");
            }
        }
        else if (id == R.id.arrow_right) {
            printUbcLog("on video fragment subtitle arrow right btn click","");
            //字幕调整右箭头
            if (mSelectedPosition >= 0) {
                // This is the mirror of the left arrow. For example, +500 from -1000 gives -500.
                // There is no upper or lower bound on mCurrentAdjust.
                mCurrentAdjust += 500;
                mVideoSubtitlePresenter.setSubtitleAdjust(mCurrentAdjust);
                setSubtitleAdjustValue();
                updateSubtitleInfo();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_subtitle_adjust");
            }
        }
        else if (id == R.id.ad_timeout_btn) {
            printUbcLog("on video fragment ad timeout btn click","");
            // The ad-timeout retry restarts the stats stage and hides the timeout view before
            // reloading the video info, so the new load is timed from this click.
            mVideoStatsRecorder.recordStage("other_start", System.currentTimeMillis());
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_advertise_timeout_retry");
            mVideoAdInfoPanel.adTimeoutView.setVisibility(View.GONE);
            handleIntoAd(0);
            onLoadingStart();
            mVideoPlayerPresenter.initVideoInfo("ad_time_out_retry");
        }
        // 以下按钮在此不做处理
        else if (id == R.id.skip_ad_btn) {

        }
        else if (id == R.id.promotion_layout) {

        }
        else if (id == R.id.bind_btn) {

        }
        else if (id == R.id.play_next) {
            printUbcLog("on video fragment play next btn click","");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page"
                    , "next_set", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));

            // The "playing" event is recorded before playNextVideo runs, so it reflects the state
            // of the video being left.
            if(mVideoPlayerPresenter.isPlaying()){
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_status_playing_play_next_left_bottom");
            }

            // 点播播放下一集
            if(isAudioPlayType()){
                // 音频相关点击
                UBCStatistics.onEventStatistics("2028", "video","","","","");
            }

            playNextVideo();
            stopShowAutoPlayNextView();
        }

        else if (id == R.id.pip_btn) {
            UBCStatistics.onEventStatistics("3814", "video", "clk", "picinpic_page", "PIP_videoname", "", getVideoTitleExtJson());
            UBCStatistics.onEventStatistics("3814", "video", "clk", "picinpic_page", "button_clk", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            // The app-ops check decides between entering PiP directly and showing a dialog
            // instead. It always fails below API 26.
            if (isPicInPicAllowed()) {
                enterPicInPic();
            } else {
                showPicInPicDialog();
            }
        }
        else if (id == R.id.switch_orientation_btn) {
            printUbcLog("on video fragment switch orientation btn click","");
            userSetupOrientation = true;
            // Rotating out of portrait clears isDefaultVertical, so this event fires at most once
            // per default-vertical session. userSetupOrientation is set first to mark the
            // orientation as user-chosen.
            if (!isOrientationLandscape() && isDefaultVertical) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .recordEvent("default_vertical_swith_horizontal_screen");
                isDefaultVertical = false;
            }
            // 点播切换全屏、半屏
            if(isAudioPlayType()){
                // 音频相关点击
                UBCStatistics.onEventStatistics("2013", "video","","","","");
            }
            swithClickBtn();

            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
        }
        else if (id == R.id.reload_btn) {
            printUbcLog("on video fragment subtitle reload btn click","");
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            // Reload clears the selection and disables the subtitle before fetching. reloadBtn
            // stays disabled after this, so repeated taps don't start parallel loads. The fetch
            // keeps whichever search type is current.
            mSelectedPosition = -1;
            mVideoSubtitlePresenter.disableSubtitle();
            reloadBtn.setEnabled(false);
            loadSubtitleListFromServer(mCurrentSearchType == SEARCH_TYPE_FULL,true);
        }
        else if (id == R.id.new_network_weak_cancel_icon) {
            printUbcLog("on video fragment network weak cancel btn click","");
            hideCartonTip();
        }
        else if (id == R.id.new_network_weak_svip) {
            printUbcLog("on video fragment network weak svip btn click","");
        }
        else if (id == R.id.full_search) {
            printUbcLog("on video fragment subtitle full search btn click","");
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSelectedPosition = -1;
            mVideoSubtitlePresenter.disableSubtitle();

            // A full search is queued on mSubtitleHandler as message 0 rather than loaded
            // directly. arg2 carries SEARCH_TYPE_FULL as the search type, and arg1 = 1 as sent.
            final Message msg = mSubtitleHandler.obtainMessage(0);
            msg.arg1 = 1;
            msg.arg2 = SEARCH_TYPE_FULL;
            mSubtitleHandler.sendMessage(msg);
        }
        else if (id == R.id.full_search_empty) {
            printUbcLog("on video fragment subtitle full search empty btn click","");
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSelectedPosition = -1;
            mVideoSubtitlePresenter.disableSubtitle();

            // This repeats the full-search reset and message from the full_search branch, and also
            // records the "scan all" event.
            final Message msg = mSubtitleHandler.obtainMessage(0);
            msg.arg1 = 1;
            msg.arg2 = SEARCH_TYPE_FULL;
            mSubtitleHandler.sendMessage(msg);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("subtitle_select_scan_all");
        }
        else if (id == R.id.tv_playnext) {
            printUbcLog("on video fragment auto play next btn click","");
            playNextVideo();
            stopShowAutoPlayNextView();

            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "next", "", getAutoPlayExtJson());
        }
        else if (id == R.id.iv_close) {
            printUbcLog("on video fragment close auto play next btn click","");
            mVideoPlayerPresenter.setUserCloseAutoPlayNextView(true);
            stopShowAutoPlayNextView();

            closeAutoPlayNextViewTips();
        }
        else if (id == R.id.fix_point_btn) {
            // The mark manager fragment is created lazily and reused. show() is skipped while it
            // is already showing or added, because adding the same fragment twice would throw.
            // Playback is paused whether or not it is shown.
            if (mVideoMarkManagerFragment == null) {
                mVideoMarkManagerFragment = new VideoMarkManagerFragment();
            }
            GlobalConfig.getInstance().putBoolean("video_mark_change_key", false);
            mVideoControlBar.markTip.setVisibility(View.GONE);

            if (!mVideoMarkManagerFragment.isShowing() && !mVideoMarkManagerFragment.isAdded()) {
                mVideoMarkManagerFragment.show(getParentFragmentManager(),
                        "VideoMarkManagerFragment");
            }
            pausePlayer();
        }
        else if (id == R.id.ad_info_shower) {
            clickAdVideo();
        }
        else if (id == R.id.back_btn) {
            printUbcLog("on video fragment back btn click","");
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_back_ad_status");
            if (null != mBackListener) {
                mBackListener.onClick(v);
            }
            else {
                getActivity().finish();
            }
        }
        else if (id == R.id.video_error_retry_btn) {
            dealPlayErrorViewRetry();
        }
        else if (id == R.id.video_error_feedback_btn) {
            dealPlayErrorViewFeedback();
        }
        else if (id == R.id.video_error_netcheck_btn) {
            dealPlayErrorViewNetCheck();
        }
    }

    private void dealPlayErrorViewRetry() {
        printUbcLog("on video error retry btn click","");
        // The retry count goes up even when the presenter is null and nothing reloads. The field
        // is public, so code outside this class can read it.
        mClickErrorRetryTimes++;
        UBCStatistics.onEventStatistics("2090", "video", "clk"
                , "", "retry_bnt", "");
        if (mVideoPlayerPresenter != null) {
            KernelLog.Logger.d("VideoPlayerPanelView", "video error, click replay");
            mVideoStatsRecorder.recordStage("other_start", System.currentTimeMillis());
            onLoadingStart();
            mVideoPlayerPresenter.initVideoInfo("error_view_retry");
        }
    }

    private void dealPlayErrorViewFeedback() {
        printUbcLog("on video error feed back btn click","");
        UBCStatistics.onEventStatistics("2090", "video", "clk"
                , "", "", "");
        showFeedbackView(false);
    }

    private void dealPlayErrorViewNetCheck() {
        Intent netCheckIntent = new Intent(getActivity(), NetCheckActivity.class);
        startActivity(netCheckIntent);
    }

    /**
     * Reports whether the user allows picture-in-picture for this app. It checks the
     * OPSTR_PICTURE_IN_PICTURE op for the application uid and package. checkOpNoThrow returns a
     * mode instead of throwing. Only MODE_ALLOWED counts, and API levels below 26 always give
     * false.
     */
    public static boolean isPicInPicAllowed() {
        if (Build.VERSION.SDK_INT >= 26) {
            AppOpsManager appOpsManager = (AppOpsManager) BaseApplication.mContext.getSystemService(Context.APP_OPS_SERVICE);
            int code = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    BaseApplication.mContext.getApplicationInfo().uid, BaseApplication.mContext.getPackageName());
            return (code == AppOpsManager.MODE_ALLOWED);
        } else {
            return false;
        }
    }

    private void enterPicInPic() {

        if (Build.VERSION.SDK_INT >= 26) {
            FragmentActivity fragmentActivity = getActivity();
            if (null == fragmentActivity) {
                return;
            }
            // The PiP actions must be set on mPipBuilder before build(). enterPictureInPictureMode
            // can throw, for example when the activity doesn't support PiP, so failures are logged
            // and the flag is not stored.
            initPicInPicActions();
            try {
                fragmentActivity.enterPictureInPictureMode(mPipBuilder.build());
                // This flag is written only after the switch to PiP succeeds.
                AppConfig.getInstance().put("key_video_page_has_changed_to_pip", true);
            } catch (Exception e) {
                KernelLog.Logger.e("VideoPlayerPanelView", e.getMessage(), e);
            }
        } else {
            KernelLog.Logger.d("VideoPlayerPanelView", "android 8.0 以下不支持画中画 enterPictureInPicture");
        }
    }

    private void initPicInPicActions() {
        if (Build.VERSION.SDK_INT >= 26) {
            // The PiP action mirrors the current state: a pause icon while playing, a play icon
            // otherwise. The paired numeric arguments are passed as 2 and 1 and are defined by
            // updatePicInPicActions.
            if (mVideoPlayerPresenter.isPlaying()) {
                updatePicInPicActions(R.drawable.video_pip_pause, "", 2, 2);
            } else {
                updatePicInPicActions(R.drawable.video_pip_play, "", 1, 1);
            }
        } else {
            KernelLog.Logger.d("VideoPlayerPanelView", "android 8.0 以下不支持画中画 initPictureInPictureActions");
        }
    }

}
