package com.baidu.netdisk.video.ui.preview.video;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.PullDownFooterView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.filespace.PathConfig;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.helper.FeedBackHelper;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView, VideoSubtitleTaskListener,
        SafeHandler.IHandlerHost, ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    private static int SEARCH_TYPE_FULL = 1;
    private IVideoPlayerView mVideoPlayerView;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private PullWidgetListView mSubtitleListView;
    private TextView mSubtitleEmptyView;
    private TextView mSubtitleEmptyTip;
    private TextView mSubtitleRetryBtn;
    private TextView fullSearchView;
    private TextView mDescription;
    private CheckBox mSubtitleCheckBtn;
    private PullDownFooterView mSubtitleFooterView;
    private ArrayList<SubtitleInfo> mSubTitleList;
    private VideoSubtitleListAdapter mSubtitleListAdapter;
    private boolean isLocalVideoFromAlbum;
    private boolean isNeedShowErrorView;
    private Dialog mFlowAlertDialog;
    private VideoAdInfoPanel mVideoAdInfoPanel;
    private VideoControlBar mVideoControlBar;
    private VideoPlayErrorPanel mVideoPlayErrorPanel;
    private VideoStatsRecorder mVideoStatsRecorder;
    private boolean mIsOnlinePlay = false;
    private int mCurrentSearchType = SEARCH_TYPE_NORMAL; //1：表示当前是网络全文检索的情况
    private String mPreloadInfoPath;
    private boolean isLoadDataCompletedByActivity = false;
    private FeedBackHelper mFeedBackHelper;
    private FloatLayoutPanel mFloatLayoutPanel;
    private int mChoiceMode = ListView.CHOICE_MODE_NONE;
    //字幕中选中item的位置
    private int mSelectedPosition = -1;
    //是否加载完所有的数据
    private boolean isAllData = false;
    //识别字幕的微调
    private int mCurrentAdjust = 0;
    private boolean isLoadData = false;
    //是否是字幕按钮
    private boolean selectSubtitleBtn = false;
    private final Handler mSubtitleHandler = new SubtitleMsgHandler(this);
    // 正在下载字幕的位置，选中字幕，但是没有下载
    private int mDownloadingPosition = -1;
    private TextView reloadBtn;

    @Override
    public void initPlayer() {
        View adRetryLayout = mVideoAdInfoPanel.adRetryLayout;
        // Player init is skipped while the ad retry layout is visible or the data usage dialog is
        // showing. It runs only when neither is on screen.
        if (adRetryLayout == null || View.VISIBLE != adRetryLayout.getVisibility()) {
            if (mFlowAlertDialog == null || !mFlowAlertDialog.isShowing()) {
                printUbcLog("mVideoPlayerPresenter performInitVideoInfo", "");
                mVideoPlayerPresenter.initVideoInfo("resume_init_player");
                return;
            }
        }
        printUbcLog("ad retry layout or flow alert dialog is shown,  do not perform init video", "");
        KernelLog.d("VideoPlayerPanelView", "ad retry layout or flow alert dialog is shown,  do not perform init video");
    }

    @Override
    public void pauseOrPlay() {
        printUbcLog("video panel fragment pauseOrPlay", "");
        if (null == mVideoPlayerPresenter) {
            return;
        }
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        printUbcLog("video panel fragment pauseOrPlay", "isPlaying: " + isPlaying);
        // The button state is flipped before the presenter call, so the UI shows the new state
        // even while the play or pause call is still running.
        onPlayButtonStateChange(!isPlaying);
        if (isPlaying) {
            mVideoPlayerPresenter.pauseVideo();
            printUbcLog("isPlaying, change to pause", "try to releaseWakeLock");
            releaseWakeLock();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_pause");
        } else {
            //现在按钮已切到播放状态(即那个更新UI的代码在这个if分支之前执行）
            mVideoStatsRecorder.record("other_start", System.currentTimeMillis());
            mVideoPlayerPresenter.startPlay2("pause_to_play");
            printUbcLog("is not playing, change to play", "try to acquireWakeLock");
            acquireWakeLock();
            // Pressing play clears any earlier error state and hides the error layout.
            isNeedShowErrorView = false;
            mVideoPlayErrorPanel.setFragment(this);
            mVideoPlayErrorPanel.errorLayout.setVisibility(View.GONE);
        }
        //音频UBC
        if (isAudioPlayType()) {
            UBCStatistics.onEventStatistics("2012", "video", "", "", "", "");
        }
    }

    @Override
    public boolean checkPageHasExit() {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return true;
            }
            if (activity.isFinishing()) {
                return true;
            }
        } catch (NullPointerException e) {
            KernelLog.e("VideoPlayerPanelView", e.getMessage(), e);
            return true;
        }

        return false;
    }

    @Override
    public boolean checkPageAvailable() {
        // The page is usable only while the activity is alive and the fragment is still attached.
        return !checkPageHasExit() && isAdded();
    }

    public void stopPlayForDlna() {
        printUbcLog("fragment stopPlayForDlna", "try to releaseWakeLock");
        releaseWakeLock();
        mVideoPlayerPresenter.stopPlay();
    }


    public int getDuration() {
        return mVideoPlayerPresenter.getDuration();
    }

    /**
     * 获取实际媒体文件的duration，取不到时返回getDuration()的值
     */
    public int getMediaDuration() {
        // This returns 0 when there is no presenter, and falls back to getDuration() when the
        // media duration reads 0.
        if (mVideoPlayerPresenter == null) {
            return 0;
        }
        int mediaDuration = mVideoPlayerPresenter.getMediaDuration();
        return mediaDuration == 0 ? mVideoPlayerPresenter.getDuration() : mediaDuration;
    }

    /**
     * 点击字幕列表展开的各个item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppConfig4.getPreferences().getBoolean("subtitle_switch_button", true)) {
            return; // 关闭字幕开关
        }
        if (mSubTitleList == null || mSubTitleList.size() == 0) {
            return; //列表项为空
        }
        // With CHOICE_MODE_NONE the subtitle switch in the list is off, so clicks are ignored even
        // if the list has entries.
        if (mChoiceMode == ListView.CHOICE_MODE_NONE) {
            return; // 处于点击取消的状态，不做操作
        }
        if (position < 1 || position > mSubTitleList.size()) {
            KernelLog.d("VideoPlayerPanelView", "mSelectedPosition : " + mSelectedPosition + " is not position of subTitleList");
            return;
        }
        SubtitleInfo info = mSubTitleList.get(position - 1);
        KernelLog.d("VideoPlayerPanelView", "info :" + info.toString());
        KernelLog.d("VideoPlayerPanelView", "position :" + position);
        // Clicking the entry that is already selected does nothing, so it is not loaded or
        // downloaded a second time.
        if (mSelectedPosition == (position - 1)) {
            KernelLog.d("VideoPlayerPanelView", " mSelectedPosition:" + mSelectedPosition + " is selected ,return");
            return;
        }
        //判断某一条字幕文件是否下载
        String fullFilePath = PathConfig.getPreviewDefaultSaveDir() + info.filePath;
        if ((new File(fullFilePath)).exists()) {
            //已经下载完直接去识别文字
            doLoadSubtitle(info);
        } else {
            // Only one subtitle download may run at a time; mDownloadingPosition stays above -1
            // while one is in progress, and other missing entries are ignored until then.
            if (mDownloadingPosition > -1) {
                return; // 有其他item正在下载
            }
            // The downloading position is set only when downloadSubtitleFile reports that the
            // download started, so a failed start leaves the gate open.
            if (downloadSubtitleFile(info)) {
                mDownloadingPosition = position - 1;
                mSubtitleListAdapter.notifyDataSetChanged();
            }
        }
        // mSelectedPosition is updated after the feedback call, so the feedback is built from the
        // previous selection.
        selectSubtitleBtn = true;
        mFeedBackHelper.updateSubtitleFeedback(isLoadingSubtitle(), getSubtitleCallBackForFeedback());
        mSelectedPosition = position - 1;
        KernelLog.d("VideoPlayerPanelView", "mSelectedPosition :" + mSelectedPosition);
        //点击item进行选择
        int value = 1; // 0:关，1：开
        // Index 0 is reported as the "off" entry (value 0) in the click statistics, and every
        // other index as "on" (1).
        if (0 == mSelectedPosition) {
            value = 0; // 关闭item
        }
        // 点击字幕切换按钮统计
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_subtitle_item_clicked", String.valueOf(value));
    }

    private void setChoiceMode(int choiceMode) {
        // Setting the same mode again returns early, so the adapter is not refreshed for nothing.
        if (mChoiceMode == choiceMode) {
            return;
        }
        mChoiceMode = choiceMode;
        mSubtitleListView.setChoiceMode(mChoiceMode);
        mSubtitleListAdapter.notifyDataSetChanged();
        // The load-more footer is shown only in single choice mode while more data remains.
        // Otherwise refresh is turned off.
        if (mChoiceMode == ListView.CHOICE_MODE_SINGLE && !isAllData) {
            mSubtitleFooterView.setVisibility(View.VISIBLE);
        } else {
            mSubtitleFooterView.setVisibility(View.GONE);
            mSubtitleListView.setIsRefreshable(false);
        }

        if (mChoiceMode == ListView.CHOICE_MODE_SINGLE) {
            refreshSubtitleAdjustViewByCheckBtn(true);

        } else {
            refreshSubtitleAdjustViewByCheckBtn(false);
        }
    }

    @Override
    public void revertSubtitleList(ArrayList<SubtitleInfo> datas, int state) {
        boolean isError = false;
        switch (state) {
            case 0:
                // Entries that match mPreloadInfoPath were already put at index 0 by
                // onLoadPauseSubtitle, so they are removed from datas here to keep them from
                // appearing twice.
                ArrayList<SubtitleInfo> preloadDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(mPreloadInfoPath)) {
                    for (SubtitleInfo subtitleInfo : datas) {
                        if (TextUtils.equals(mPreloadInfoPath, subtitleInfo.filePath)) {
                            preloadDatas.add(subtitleInfo);
                        }
                    }
                }
                datas.removeAll(preloadDatas);
                mSubTitleList.addAll(datas);
                //刷新全部，footerViewHide
                mSubtitleFooterView.showFooterRefreshMore();
                mSubtitleListView.setIsRefreshable(false);
                mSubtitleFooterView.setVisibility(View.GONE);
                mSubtitleListView.removeFooterView(mSubtitleFooterView);
                isAllData = true;
                break;
            case 1:
                //如果打开字幕开关的时候，才弹Toast
                if (mSubtitleCheckBtn.isChecked() && isLoadDataCompletedByActivity) {
                    ToastUtils2.showToast(R.string.subtitle_error_view_txt);
                }
                mSubtitleFooterView.showFooterRefreshMore();
                mSubtitleFooterView.setVisibility(View.VISIBLE);
                break;
            case 2:
                //已加载全部，footerViewHide
                mSubtitleListView.setIsRefreshable(false);
                mSubtitleFooterView.setVisibility(View.GONE);
                mSubtitleListView.removeFooterView(mSubtitleFooterView);
                isAllData = true;
                break;
            case 3:
                //如果打开字幕开关的时候，才弹Toast
                if (mSubtitleCheckBtn.isChecked() && isLoadDataCompletedByActivity) {
                    ToastUtils2.showToast(R.string.subtitle_error_network);
                }
                mSubtitleFooterView.showFooterRefreshMore();
                mSubtitleFooterView.setVisibility(View.VISIBLE);
                isError = true;
                break;
            default:
                break;
        }
        // These views are finished for every state, including errors, so the pull-to-refresh
        // spinner always stops.
        mSubtitleListView.onRefreshComplete(true);
        mSubtitleListAdapter.notifyDataSetChanged();
        // An empty list shows a retry view only after a network error (state 3). Otherwise it
        // shows the "no subtitles" view.
        if (mSubTitleList.isEmpty()) {
            if (isError) {
                //加载失败，显示网络错误重试
                mSubtitleListView.setVisibility(View.GONE);
                fullSearchView.setVisibility(View.GONE);
                mSubtitleEmptyView.setVisibility(View.VISIBLE);
                mSubtitleEmptyView.setText(R.string.subtitle_network_error_retry);
                stopEmptyImgAnim();
                mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                mSubtitleRetryBtn.setVisibility(View.VISIBLE);
            } else {
                mSubtitleListView.setVisibility(View.GONE);
                fullSearchView.setVisibility(View.GONE);
                mSubtitleEmptyView.setVisibility(View.VISIBLE);
                mSubtitleEmptyView.setText(R.string.subtitle_empty_view_txt);
                showEmptyImgNoData();
                mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                mSubtitleRetryBtn.setVisibility(View.GONE);
            }

        } else {
            mSubtitleListView.setVisibility(View.VISIBLE);
            fullSearchView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setVisibility(View.GONE);
            stopEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);

            if (mSubtitleCheckBtn.isChecked()) {
                setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            } else {
                setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
        }
        // This runs after the branches above and wins over them: when the switch is off, the
        // "closed" text is shown even if the list has data.
        if (!mSubtitleCheckBtn.isChecked()) {
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            stopEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.VISIBLE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
        }
        // In full search mode the tip and full search link stay hidden and the description text
        // changes.
        if (mCurrentSearchType == SEARCH_TYPE_FULL) {
            mSubtitleEmptyTip.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mDescription.setText(R.string.subtitle_description_full_search);
        }
        // This clears the in-progress flag and re-enables reload for every result, so another
        // request can be sent.
        isLoadData = false;
        isLoadDataCompletedByActivity = true;
        reloadBtn.setEnabled(true);
    }

    @Override
    public void onLoadPauseSubtitle(SubtitleInfo sinfo) {
        KernelLog.d("VideoPlayerPanelView", "onLoadPauseSubtitle 读取缓存 sinfo : " + sinfo.filePath);
        // This runs only while subtitles are switched on. The cached subtitle is added only if the
        // list is still empty and the file is found in the local cloud file table.
        if (AppConfig4.getPreferences().getBoolean("subtitle_switch_button", true)) {
            mVideoPlayerView.initSubTitle();
            if (mSubTitleList != null && mSubTitleList.isEmpty()) {
                String uid = AccountUtils.getInstance().getBduss();
                CloudFileProviderHelper cfdha = new CloudFileProviderHelper(uid);
                Cursor cursor = cfdha.queryFileByServerPath(getContext(), sinfo.filePath);
                if (cursor != null && cursor.getCount() > 0) {
                    mPreloadInfoPath = sinfo.filePath;
                    // The cached entry goes first in the list. If nothing was selected yet, it
                    // becomes the selection and message 1 is posted to the handler.
                    mSubTitleList.add(0, sinfo);
                    if (mSelectedPosition == -1) {
                        mSelectedPosition = 0;
                        Message msg = mSubtitleHandler.obtainMessage(1);
                        mSubtitleHandler.sendMessage(msg);
                    }
                    mSubtitleListAdapter.notifyDataSetChanged();
                }
                // The cursor is closed whether or not a row matched.
                if (cursor != null) {
                    CursorUtils.closeCursor(cursor);
                }
            }
            // This reads the same preference again, so the feedback is updated only if the switch
            // is still on at this point.
            if (AppConfig4.getPreferences().getBoolean("subtitle_switch_button", true)) {
                mFeedBackHelper.updateSubtitleFeedback(false, null);
            }
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public int getDownloadingPosition() {
        return mDownloadingPosition;
    }

    public void sendMsgLoadSubtitleData(boolean isRefresh) {
        Message msg = mSubtitleHandler.obtainMessage(0);
        // arg1 carries the refresh flag as 1 or 0 for message 0.
        msg.arg1 = isRefresh ? 1 : 0;
        mSubtitleHandler.sendMessage(msg);
    }

    /**
     * 获取字幕的回调进行反馈
     */
    private String getSubtitleCallBackForFeedback() {
        if (mSelectedPosition >= 0 && mSubTitleList != null) {
            if (mSelectedPosition < mSubTitleList.size()) {
                SubtitleInfo subtitleInfo = mSubTitleList.get(mSelectedPosition);
                if (subtitleInfo != null && !TextUtils.isEmpty(subtitleInfo.callback)) {
                    String url = subtitleInfo.callback + "&adjust=" + mCurrentAdjust + "&result=1";
                    KernelLog.d("VideoPlayerPanelView", "subtitle feed back :" + url);
                    return url;
                }
            }
        }
        return "";
    }

    /**
     * Any selected index of 0 or more counts as loading, including an entry whose file is already
     * on disk.
     */
    private boolean isLoadingSubtitle() {
        if (mSelectedPosition >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onUpdateIsOnlinePlay(boolean playOnlineState) {
        mIsOnlinePlay = playOnlineState;
    }

    /**
     * 清晰度显示
     */
    @Override
    public void onUpdateQuality(VideoPlayerConstants.VideoPlayQuality videoPlayQuality) {
        if (isLocalVideoFromAlbum) {
            return;
        }
        mVideoControlBar.setFragment(this);
        if (mVideoControlBar.qualityBtn == null) {
            return;
        }

        if (getActivity() != null && getActivity() instanceof IVideoPlayerView) {
            ((IVideoPlayerView) getActivity()).onQualityUpdate(videoPlayQuality);
        }

        // A null quality hides and disables the button, and resets its text to the original
        // quality.
        if (videoPlayQuality == null) { // 清晰度消失
            mVideoControlBar.qualityBtn.setText(R.string.origin_quality);
            mVideoControlBar.qualityBtn.setVisibility(View.GONE);
            mVideoControlBar.qualityBtn.setEnabled(false);
        } else {
            if (!mIsOnlinePlay) {
                mVideoControlBar.qualityBtn.setVisibility(View.VISIBLE);
            }
            switch (videoPlayQuality) {
                case ORIGINAL: // "原画";
                    mVideoControlBar.qualityBtn.setText(R.string.origin_quality);
                    break;
                case SMOOTH: // "流畅";
                    mVideoControlBar.qualityBtn.setText(R.string.low_quality);
                    break;
                default: // 不显示
                    break;
            }
            // The quality button can be tapped only during online play. Offline it stays visible
            // but disabled.
            if (mIsOnlinePlay) {
                mVideoControlBar.qualityBtn.setEnabled(true);
            } else {
                mVideoControlBar.qualityBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onUpdateResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (isAudioPlayType()) { // 音频文件不显示清晰度切换
            return;
        }
        mVideoControlBar.setFragment(this);
        // Offline playback hides the resolution button and shows a disabled quality button in its
        // place.
        if (!mIsOnlinePlay) {
            mVideoControlBar.resolutionBtn.setVisibility(View.GONE);
            mVideoControlBar.qualityBtn.setVisibility(View.VISIBLE);
            mVideoControlBar.qualityBtn.setEnabled(false);

        } else {
            if (isLocalVideoFromAlbum) {
                return;
            }

            if (mVideoControlBar.resolutionBtn == null) {
                return;
            }
            if (mVideoControlBar.resolutionText == null) {
                return;
            }

            if (mVideoPlayerView != null) {
                mVideoPlayerView.onResolutionUpdate(resolution);
            }

            // A null resolution hides the button and resets its text to 480p.
            if (resolution == null) {
                mVideoControlBar.resolutionText.setText(R.string.resolution_480p_text);
                mVideoControlBar.resolutionBtn.setVisibility(View.GONE);
                mVideoControlBar.resolutionBtn.setEnabled(false);
            } else {
                mVideoControlBar.resolutionBtn.setVisibility(View.VISIBLE);
                switch (resolution) {
                    case RESOLUTION_360P:
                        mVideoControlBar.resolutionText.setText(R.string.resolution_360p_text);
                        break;
                    case RESOLUTION_480P:
                        mVideoControlBar.resolutionText.setText(R.string.resolution_480p_text);
                        break;
                    case RESOLUTION_720P:
                        mVideoControlBar.resolutionText.setText(R.string.resolution_720p_text);
                        break;
                    case RESOLUTION_1080P:
                        mVideoControlBar.resolutionText.setText(R.string.resolution_1080p_text);
                        break;
                    case RESOLUTION_ORIGIN:
                        mVideoControlBar.resolutionText.setText(R.string.resolution_origin_text);
                        break;
                }
                if (mIsOnlinePlay) {
                    mVideoControlBar.resolutionBtn.setEnabled(true);
                } else {
                    mVideoControlBar.resolutionBtn.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onUpdateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI visibility) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.updateResolutionUI(visibility);
        }
    }

    @Override
    public void onUpdateResolutionChecked(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onResolutionUpdate(resolution);
        }
    }

    @Override
    public boolean isChangQualityLayout() {
        if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
            return ((VideoPlayerActivity) getActivity()).isChangQualityLayout();
        }
        return false;
    }

    @Override
    public void onUpdateSubtitleEnable(boolean enable) {
        mVideoControlBar.setFragment(this);
        if (mVideoControlBar.subtitleBtn == null) {
            return;
        }
        if (enable) {
            mVideoControlBar.subtitleBtn.setEnabled(true);
        } else {
            mVideoControlBar.subtitleBtn.setEnabled(false);
        }

    }

    private void hideFloatLayout() {
        // init() runs first so the three layout fields are filled in before they are checked for
        // null.
        mFloatLayoutPanel.init();
        if (mFloatLayoutPanel.floatLayoutFirst != null) {
            mFloatLayoutPanel.floatLayoutFirst.setVisibility(View.GONE);
        }
        if (mFloatLayoutPanel.floatLayoutSecond != null) {
            mFloatLayoutPanel.floatLayoutSecond.setVisibility(View.GONE);
        }
        if (mFloatLayoutPanel.floatLayoutThird != null) {
            mFloatLayoutPanel.floatLayoutThird.setVisibility(View.GONE);
        }

    }
}
