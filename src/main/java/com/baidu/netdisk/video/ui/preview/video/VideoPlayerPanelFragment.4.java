package com.baidu.netdisk.video.ui.preview.video;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.PullDownFooterView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.helper.FeedBackHelper;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoSubtitleTaskLoader;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoSubtitlePresenter;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import java.util.ArrayList;

/**
 * 云端点播视频播放界面
 * 用于云端点播视频播放界面的视图
 *
 * @归类 视频播放
 */
public class VideoPlayerPanelFragment extends BaseFragment implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        IAVGuideView,
        VideoSubtitleTaskListener,
        SafeHandler.IHandlerHost,
        ChangeOrientationListener,
        ISubtitleView,
        IVideoPlayerPanelView {

    private static int SEARCH_TYPE_FULL = 1;

    private VideoPlayerPresenter mVideoPlayerPresenter;

    private CheckBox mSubtitleCheckBtn;// 设置checkbox

    private PullWidgetListView mSubtitleListView;// 下来字幕的ListView

    private PullDownFooterView mSubtitleFooterView;

    private VideoSubtitleListAdapter mSubtitleListAdapter;// 下来字幕的adapter

    private ImageView mSubtitleEmptyImg;// 下来字幕加载时候的进度动画View

    private TextView mSubtitleEmptyView;// 提示没找到字幕的TextView

    private TextView mSubtitleEmptyTip;// 提示全网搜索的TextView

    private TextView mSubtitleRetryBtn; //提示重试按钮

    private TextView mDescription;// checkbox中间部分

    private TextView fullSearchView;// 全网搜索的view

    private TextView mSubtitleAdjustValue; //时间轴调节

    private ImageView mSubtitleAdjustLeftBtn; // 时间轴减少按钮

    private ImageView mSubtitleAdjustRightBtn; // 时间轴增加按钮

    private TextView reloadBtn;

    private int mCurrentSearchType = SEARCH_TYPE_NORMAL;

    private ArrayList<SubtitleInfo> mSubTitleList;

    private View videoSubtitleView;

    private VideoSubtitleTaskLoader subtitleTask;

    private String mPreloadInfoPath;

    private VideoSubtitlePresenter mVideoSubtitlePresenter;

    private boolean isLoadDataByOpenSubtitleView = true;

    private int mSelectedPosition = -1;

    private int mCurrentAdjust = 0;

    private boolean isLoadData = false;

    private FrameLayout mVastViewLayout;

    private OrientationDetector mOrientationDetector;

    private FeedBackHelper mFeedBackHelper;

    private boolean cancelSubtitleBtn = false;

    private SpeedUpPresent mSpeedUpPresent;


    private void initSubtitleView() {

        mSubTitleList = new ArrayList<SubtitleInfo>();
        videoSubtitleView.setOnClickListener(this);
        mSubtitleListView = (PullWidgetListView) videoSubtitleView.findViewById(R.id.listview_objectlist);
        fullSearchView = (TextView) videoSubtitleView.findViewById(R.id.full_search);
        mSubtitleEmptyView = (TextView) videoSubtitleView.findViewById(R.id.empty_view);
        mSubtitleEmptyImg = (ImageView) videoSubtitleView.findViewById(R.id.empty_loading);
        mSubtitleEmptyTip = (TextView) videoSubtitleView.findViewById(R.id.full_search_empty);
        mSubtitleEmptyTip.setOnClickListener(this);

        reloadBtn = (TextView) videoSubtitleView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(this);
        reloadBtn.setEnabled(false);

        mSubtitleRetryBtn = (TextView) videoSubtitleView.findViewById(R.id.retry_view);
        mSubtitleRetryBtn.setOnClickListener(this);

        mSubtitleListAdapter = new VideoSubtitleListAdapter(this, mSubTitleList, mSubtitleListView);
        mSubtitleListView.setAdapter(mSubtitleListAdapter);
        initListViewListener();

        mSubtitleCheckBtn = (CheckBox) videoSubtitleView.findViewById(R.id.subtitle_checkbox);
        mDescription = (TextView) videoSubtitleView.findViewById(R.id.description);

        // 初始化时间轴调节的View
        mSubtitleAdjustValue = (TextView) videoSubtitleView.findViewById(R.id.adjust_value);
        mSubtitleAdjustLeftBtn = (ImageView) videoSubtitleView.findViewById(R.id.arrow_left);
        mSubtitleAdjustRightBtn = (ImageView) videoSubtitleView.findViewById(R.id.arrow_right);
        mSubtitleAdjustLeftBtn.setOnClickListener(this);
        mSubtitleAdjustRightBtn.setOnClickListener(this);
        setSubtitleAdjustValue();
        refreshSubtitleAdjustBtnState();

        // The switch state persists under "subtitle_switch_button" and defaults to on. It sets the
        // check box, single-choice selection and the reload button together so the three agree on
        // first display.
        if (AppConfig4.getInstance().getBoolean("subtitle_switch_button", true)) {
            mSubtitleCheckBtn.setChecked(true);
            setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            mSubtitleCheckBtn.setChecked(false);
            setChoiceMode(ListView.CHOICE_MODE_NONE);
            reloadBtn.setVisibility(View.GONE);
        }

        videoSubtitleView.setOnClickListener(this);
        mSubtitleCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printUbcLog("on video subtitle check btn click", "");
                NetdiskStatisticsLogForMutilFields.getInstance().addField("subtitle_switch_click",
                        new String[]{((CheckBox) v).isChecked() ? "1" : "0"});

                // Saves the new state first. commit() at the end of the handler writes it for both
                // branches.
                if (((CheckBox) v).isChecked()) {
                    AppConfig4.getInstance().putBoolean("subtitle_switch_button", true);
                    mVideoSubtitlePresenter.setSubtitleEnabled(true);

                    // An empty list means nothing has been loaded yet. The handler shows the
                    // searching text and animation and starts a load instead of showing an empty
                    // list.
                    if (mSubTitleList.isEmpty()) {
                        mSubtitleListView.setVisibility(View.GONE);
                        fullSearchView.setVisibility(View.GONE);

                        mSubtitleEmptyView.setVisibility(View.VISIBLE);
                        mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);

                        mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                        startEmptyImgAnim();
                        mSubtitleRetryBtn.setVisibility(View.GONE);
                        sendMsgLoadSubtitleData(true);
                    } else {
                        mSubtitleListView.setVisibility(View.VISIBLE);
                        // The full-search entry hides once a full search has been done, so it is
                        // only offered after a normal search.
                        if (mCurrentSearchType == SEARCH_TYPE_FULL) {
                            fullSearchView.setVisibility(View.GONE);
                        } else {
                            fullSearchView.setVisibility(View.VISIBLE);
                        }
                        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        mSubtitleEmptyView.setVisibility(View.GONE);
                        mSubtitleEmptyTip.setVisibility(View.GONE);
                        stopEmptyImgAnim();
                    }
                    // Turning subtitles back on while a load is still running shows the loading
                    // overlay again. Turning them off hides it.
                    if (isLoadingSubtitle()) {
                        // 显示字幕加载进度浮层
                        mFeedBackHelper.showLoadingFeedBack();
                    }
                    reloadBtn.setVisibility(View.VISIBLE);
                    cancelSubtitleBtn = false;
                } else {
                    AppConfig4.getInstance().putBoolean("subtitle_switch_button", false);
                    setChoiceMode(ListView.CHOICE_MODE_NONE);
                    mVideoSubtitlePresenter.setSubtitleEnabled(false);

                    mSubtitleListView.setVisibility(View.GONE);
                    fullSearchView.setVisibility(View.GONE);

                    mSubtitleEmptyView.setVisibility(View.VISIBLE);
                    mSubtitleEmptyTip.setVisibility(View.GONE);
                    stopEmptyImgAnim();
                    mSubtitleRetryBtn.setVisibility(View.GONE);
                    mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
                    if (isLoadingSubtitle()) {
                        //关闭字幕 ，取消显示字幕浮层
                        mFeedBackHelper.hideLoadingFeedBack();
                    }
                    reloadBtn.setVisibility(View.GONE);
                    // cancelSubtitleBtn records that the user turned subtitles off here. Turning
                    // them on clears it.
                    cancelSubtitleBtn = true;
                }
                AppConfig4.getInstance().commit();
            }
        });

        mVideoSubtitlePresenter.setLoadResultListener(new VideoSubtitlePresenter.SubtitleLoadResultListener() {
            @Override
            public void onLoadResult(boolean isLoadingSuccess) {
                // The result can arrive after the fragment is detached or its activity is
                // finishing. Returning early keeps the code from touching views or adapters that
                // no longer belong to a live screen.
                if (getActivity() == null
                        || getActivity().isFinishing()
                        || !isAdded()) {
                    return;
                }

                if (isLoadingSuccess) {
                    // The selection may point past the list if the list was cleared or reloaded
                    // since it was made. The adjust value is only reset from a subtitle that still
                    // exists at that index.
                    if (mSelectedPosition >= 0 && mSubTitleList != null
                            && mSelectedPosition < mSubTitleList.size()) {
                        SubtitleInfo subtitleInfo = mSubTitleList.get(mSelectedPosition);
                        resetSubtitleAdjustByTitleInfo(subtitleInfo);
                    }
                } else {
                    // 表示没有选中字幕
                    mSelectedPosition = -1;
                    // 重新取为未选中字幕的值
                    mCurrentAdjust = 0;
                    // 刷新未选中字幕对应的界面（选中状态）
                    setSubtitleAdjustValue();
                    mSubtitleListAdapter.notifyDataSetChanged();
                }
                // 根据字幕开关刷新时间轴调节按钮的状态
                if (AppConfig4.getInstance().getBoolean("subtitle_switch_button", true)) {
                    refreshSubtitleAdjustBtnState();
                } else {
                    refreshSubtitleAdjustViewByCheckBtn(false);
                }

            }
        });

        // Sets the empty-view text to match the check box, because the listener above only runs on
        // later clicks.
        if (mSubtitleCheckBtn.isChecked()) {
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
        } else {
            mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
        }
    }

    private void initListViewListener() {
        mSubtitleListView.setOnItemClickListener(this);

        // The footer is inflated with a null parent, because addFooterView below attaches it to
        // the list.
        mSubtitleFooterView = (PullDownFooterView) getActivity().getLayoutInflater().inflate(
                R.layout.feedlist_footer, null);
        mSubtitleFooterView.setOnFooterViewClickListener(new PullDownFooterView.OnFooterViewClickListener() {
            @Override
            public void onFooterClick() {
                mSubtitleFooterView.showFooterRefreshing();
                sendMsgLoadSubtitleData(true);
            }

            @Override
            public void onFooterHide() {
            }
        });
        mSubtitleListView.addFooterView(mSubtitleFooterView);
        mSubtitleListView.setOnPullListener(new PullWidgetListView.IPullListener() {
            @Override
            public void onPullUp() {
            }

            @Override
            public void onPullDown() {
                // Ignores a pull while the footer is already refreshing, so repeated pulls do not
                // restart it.
                if (mSubtitleFooterView.isRefreshing()) {
                    return;
                }
                mSubtitleFooterView.showFooterRefreshing();
            }
        });

        // Pull-to-refresh is turned off. More results come from the footer click instead.
        mSubtitleListView.setIsRefreshable(false);
        mSubtitleListView.setSelection(0);
        fullSearchView.setOnClickListener(this);
    }

    /**
     * 进入字幕搜索界面加载字幕
     */
    private void loadSubtitleDataByOpenSubtitleView() {
        // Runs once per fragment: the flag is cleared even when the switch is off, so opening the
        // subtitle panel again does not reload.
        if (isLoadDataByOpenSubtitleView) {
            // 确认设置开关打开了，才让加载字幕
            if (AppConfig4.getInstance().getBoolean("subtitle_switch_button", true)) {
                mSubtitleEmptyView.setVisibility(View.VISIBLE);
                startEmptyImgAnim();
                mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                mSubtitleListView.setVisibility(View.GONE);
                fullSearchView.setVisibility(View.GONE);

                if (mSubtitleCheckBtn.isChecked()) {
                    mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
                } else {
                    mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
                }
                // Passes false here, while the check-box and footer paths pass true.
                sendMsgLoadSubtitleData(false);
            }
            isLoadDataByOpenSubtitleView = false;
        }
    }

    /**
     * 从服务器加载字幕列表
     *
     * @param isEdit     重新加载字幕
     */
    private void loadSubtitleListFromServer(boolean isLoadData, boolean isEdit) {
        // Guards against overlapping loads: a second call returns at once while the flag is set.
        // Nothing shown here clears the flag, so clearing it belongs to whatever handles the load
        // result.
        if (this.isLoadData) {
            return;
        }
        this.isLoadData = true;
        // A reload (isEdit) drops the current list and the preload path before fetching, so the
        // adapter sees an empty list until new results arrive.
        if (isEdit) {
            mSubTitleList.clear();
            mPreloadInfoPath = null;
        }
        KernelLog.d("VideoPlayerPanelView", "loadSubtitleListFromServer "
                + "检索数据库");
        String videoServerPath = mVideoPlayerPresenter.getVideoServerPath();
        subtitleTask.loadSubtitle(isLoadData, videoServerPath);
    }

    @Override
    public void onResume() {
        printUbcLog("fragment onResume", "");
        recordClientPhaseTime("fragment_onResume_start");
        super.onResume();
        // The null check goes through getSpeedUpPresent(); the calls then use the field directly.
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.handlePendingSpeedUp();
            mSpeedUpPresent.useFreeChance();
        }

        printUbcLog("fragment onResume", "try to acquireWakeLock");
        acquireWakeLock();

        // Each view-based step checks for null, because onResume can run before the subtitle views
        // or the orientation detector exist.
        if (null != mSubtitleListView) {
            this.mSubtitleListView.requestLayout();
        }

        if (null != mOrientationDetector) {
            this.mOrientationDetector.enable();
        }

        if (AccountVipUtil.isAVEnjoyUser()) {
            setEnjoyTheme();
        }
        recordClientPhaseTime("fragment_onResume_end");
    }

    @Override
    public void onPause() {
        printUbcLog("video panel fragment onPause", "");
        super.onPause();

        // In audio play type the method returns before releasing the wake lock or stopping
        // orientation detection, so playback keeps the device awake while the fragment is paused.
        if (isAudioPlayType()) {
            return;
        }

        printUbcLog("video panel fragment onPause", "try to release wake lock");
        releaseWakeLock();

        if (null != mOrientationDetector) {
            this.mOrientationDetector.disable();
        }
    }

    public void setIsOrientationLandscape() {
        if (null != mVideoPlayerPresenter) {
            // Auto-play follows orientation: it is enabled only when the screen is landscape.
            mVideoPlayerPresenter.setAutoPlay(isOrientationLandscape());
        }

    }

    public boolean isPlayerPaused() {
        if (null != mVideoPlayerPresenter) {
            return mVideoPlayerPresenter.isPaused();
        }
        // Reports not paused when there is no presenter.
        return false;
    }

    @Override
    public void pausePlayer() {
        mVideoPlayerPresenter.pauseVideo();
        // Checks the bound before indexing. mSelectedPosition is -1 when no subtitle is chosen,
        // and then history is saved with a null subtitle instead of calling get(-1).
        if (mSubTitleList != null && mSelectedPosition < mSubTitleList.size()) {
            mVideoPlayerPresenter.savePlayHistory(mSelectedPosition != -1 ? mSubTitleList.get(mSelectedPosition) : null, true);
        }
    }

    public boolean isAudioPlayType() {
        // False when the presenter is missing, so callers treat that case as video.
        return null != mVideoPlayerPresenter && mVideoPlayerPresenter.getPlayType().isAudioType();
    }

    @Override
    public FrameLayout getVastViewLayout() {
        return mVastViewLayout;
    }

}
