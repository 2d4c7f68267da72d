/*
 * Shows the current audio play queue as a scrolling list in a portrait, dark activity that closes
 * when a touch lands outside its root layout. onCreate builds the list and binds to
 * AudioPlayService; once connected, an AudioPlayerPresenter is created with this activity as its
 * view, and its callbacks (notifyPlay, onPlayButtonStateChange, playError, showFlowAlertDialog)
 * drive the adapter and the auto-scrolling. Row taps, the play order and the current index all go
 * through the shared AudioPlayListHelper singleton, which most methods read. Sorting saves a new
 * rule in a SortConfig and reloads the list on a background task, moving the playing row to its
 * new place.
 */
package com.baidu.netdisk.audio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.helper.AudioPlayStateHelper;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.audio.ui.adapter.AudioPlayListCursorAdapter;
import com.baidu.netdisk.audio.ui.player.AudioPlayerPresenter;
import com.baidu.netdisk.audio.ui.view.AudioCircleViewManager;
import com.baidu.netdisk.audio.ui.view.IAudioPlayerView;
import com.baidu.netdisk.audio.ui.widget.AudioPlayModeToast;
import com.baidu.netdisk.audioservice.ui.IAudioHistoryFileCallback;
import com.baidu.netdisk.component.audio.binaryapi.caller.SingkilHelperCaller;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.sortdialog.ISortableView;
import com.baidu.netdisk.ui.sortdialog.SortDialog;
import com.baidu.netdisk.ui.view.OnCheckDoubleClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager;
import com.bralatec.themeskin.util.SkinResourcesUtils;

/**
 * Serves as its own service connection, click handler, player view for the presenter, sortable
 * view for SortDialog and debounced-click target for the two play-order controls.
 */
public class AudioPlayListActivity extends BaseActivity implements ServiceConnection, View.OnClickListener, IAudioPlayerView,
        ISortableView, OnCheckDoubleClickListener.OnCheckDoubleClick {

    private static final String TAG = AudioPlayerActivity.class.getSimpleName();

    /**
     * Interval handed to OnCheckDoubleClickListener, so repeated taps on the mode icon or mode
     * text inside it do not switch the order more than once.
     */
    public static final int MIN_CLICK_DELAY_TIME = 300;

    /**
     * One listener shared by vChangeMode and mModeText; onCheckDoubleClick tells the two apart by
     * view identity.
     */
    private OnCheckDoubleClickListener mOnCheckDoubleClickListener;

    /**
     * Holds the playlist sort rule and order under its own key; readSortRule, readSortOrder and
     * the write methods all go through it.
     */
    private SortConfig mAudioSortConfig = new SortConfig("sort_config_audio_play_list");
    private View mRootLayout;
    private TextView mModeText;
    private LinearLayout mAddToPlayListLayout;
    private TextView mAddToPlayList;
    private View mSortLineView;
    private View mSortView;
    private ImageView vChangeMode;

    private RecyclerView listAudioPlaying;
    private SafeLinearLayoutManager mLinearLayoutManager;
    private AudioPlayListCursorAdapter mCursorAdapter;

    private int mAudioFrom;
    private AudioPlayService mAudioPlayService;
    /**
     * Set from bindService's return value and cleared in onDestroy, so unbindService runs only for
     * a binding that was actually made, and only once.
     */
    private boolean mServiceBound = false;
    /**
     * Built on the first flow alert and then reused, so later alerts show the same dialog instead
     * of stacking new ones.
     */
    private Dialog mFlowDialog;
    private AudioPlayerPresenter mAudioPlayerPresenter;
    /**
     * Shared by toastPlayMode and onRecordToast; toastPlayMode cancels and replaces it, while
     * onRecordToast reuses it.
     */
    private AudioPlayModeToast mPlayModeToast;

    /**
     * Set when the user taps a row; notifyPlay then skips its one-row nudge for a middle row and
     * clears the flag.
     */
    boolean playByClick = false;

    /**
     * True while the list is dragging or settling, false once the scroll listener reports idle.
     */
    private boolean isScrolling = false;

    /**看用户是否手动操作过播放列表滚动*/
    private boolean isInTouchMode = false;

    /**是否是第一次加载数据，为true时notifyPlay跳过一次自动滚动*/
    private boolean firstLoadData = false;

    /**是否是当前界面，为true时才显示录音提示*/
    private boolean isCurrentPage = false;

    @Override
    protected void onCreate(Bundle bundle) {
        // Requested before super.onCreate, because Android rejects window features once content
        // has been set, and the views are found right after that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(bundle);
        // With no queue there is nothing to show, so the activity ends before binding or building
        // views; onDestroy then finds no binding and no presenter to release.
        if (AudioPlayListHelper.getInstance().getPlayingAudios() == null) {
            finish();
            return;
        }

        Logger2.v(TAG, "AudioPlayerActivity onCreate()");

        // Falls back to the other-source key when the caller gave no extra; startPlayListActivity
        // always supplies it.
        mAudioFrom = getIntent().getIntExtra("extra_audio_from",
                AudioApiCaller.getAudioFromOtherKey());

        // Binding is asynchronous, so the presenter and the first scroll to the playing row wait
        // for onServiceConnected.
        mServiceBound = bindService(new Intent(this, AudioPlayService.class), this, BIND_AUTO_CREATE);
        AudioPlayStateHelper.sendBindPlayService(getApplicationContext());

        mOnCheckDoubleClickListener = new OnCheckDoubleClickListener(this, MIN_CLICK_DELAY_TIME);

        mRootLayout = findViewById(R.id.root_layout);
        mModeText = (TextView) findViewById(R.id.tv_mode_title);
        mModeText.setOnClickListener(mOnCheckDoubleClickListener);
        mAddToPlayListLayout = (LinearLayout) findViewById(R.id.ll_add_to_playlist);
        mAddToPlayList = (TextView) findViewById(R.id.tv_add_to_playlist);
        mSortLineView = findViewById(R.id.view_sort_line);
        // isShowAddToPlayList returns false, so the add-to-playlist row and its divider are
        // hidden.
        if (isShowAddToPlayList()) {
            mAddToPlayListLayout.setVisibility(View.VISIBLE);
            mSortLineView.setVisibility(View.VISIBLE);
        } else {
            mAddToPlayListLayout.setVisibility(View.GONE);
            mSortLineView.setVisibility(View.GONE);
        }
        vChangeMode = (ImageView) findViewById(R.id.iv_change_mode);

        vChangeMode.setOnClickListener(mOnCheckDoubleClickListener);
        mAddToPlayList.setOnClickListener(this);

        mSortView = findViewById(R.id.ll_sort);
        mSortView.setOnClickListener(this);

        listAudioPlaying = (RecyclerView) findViewById(R.id.list_audio_playing);

        // notifyPlay, smoothMoveToPosition and focusPlayingAudio read visible positions from this
        // manager, so it has to stay the list's layout manager.
        mLinearLayoutManager = new SafeLinearLayoutManager(this);

        listAudioPlaying.setLayoutManager(mLinearLayoutManager);

        // Created without a cursor; the playing source arrives later through showAudioSource.
        mCursorAdapter = new AudioPlayListCursorAdapter(null);
        mCursorAdapter.setOnAudioItemClickListener(new AudioPlayListCursorAdapter.OnAudioItemLickListener() {
            @Override
            public void onItemPlay(final NormalVideoSource videoSource, int pos) {
                // Marks the coming notifyPlay as caused by a tap and drops any manual-scroll
                // state, so that call is allowed to scroll the list again.
                playByClick = true;
                isInTouchMode = false;
                AudioPlayListHelper.getInstance().play(pos);
            }

            @Override
            public void onItemDelete(final NormalVideoSource videoSource, final int position) {
                final int playingPosition = AudioPlayListHelper.getInstance().getCurrentIndex();

                // Both positions are sent as strings. On a true result the floating circle view is
                // released, the page closes and the service is told nothing is playing; on false,
                // a delete of the playing row restarts that same index.
                AudioApiCaller.deleteHistoryFileItem(videoSource.getFsId(), "" + position, "" + playingPosition, new IAudioHistoryFileCallback() {
                    @Override
                    public void audioHistoryFileCallback(boolean b) {
                        if (b) {
                            AudioCircleViewManager.getInstance().release(false);
                            finish();
                            AudioPlayStateHelper.sendPlayingEmptyService(getApplicationContext());
                        } else if (position == playingPosition) { // 删除失败且删除的是当前播放项时，重新播放当前项
                            AudioPlayListHelper.getInstance().play(playingPosition);
                        }
                    }
                });

            }
        });
        ((SimpleItemAnimator) listAudioPlaying.getItemAnimator()).setSupportsChangeAnimations(false);
        listAudioPlaying.setAdapter(mCursorAdapter);
        listAudioPlaying.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Read on every scroll state change so the idle check below compares against the
                // row playing at that moment.
                int playingPosition = AudioPlayListHelper.getInstance().getCurrentIndex();

                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

                // Any state other than idle, dragging or settling, counts as scrolling.
                isScrolling = (newState == RecyclerView.SCROLL_STATE_IDLE) ? false : true;

                // A drag marks manual scrolling, which stops notifyPlay from auto-scrolling. It is
                // cleared only when the list comes to rest with the playing row on screen: playing
                // 12 with rows 8 to 15 visible clears it, while rows 20 to 27 visible keep it set.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isInTouchMode = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        isInTouchMode && playingPosition >= firstVisibleItem  && playingPosition <= lastVisibleItem) {
                    isInTouchMode = false;
                }
            }
        });

        // Shows the icon and text for the order type the helper already holds.
        setOrderModeImage(AudioPlayListHelper.getInstance().getPlayOrderType());
    }

    /**
     * Reopening the page replays the current index; with no current index (-1) it starts the queue
     * at its startOffset, and with no queue it does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int playingPosition = AudioPlayListHelper.getInstance().getCurrentIndex();
        if (playingPosition != -1) {
            AudioPlayListHelper.getInstance().play(playingPosition);
        } else {
            VideoSource videoSource = AudioPlayListHelper.getInstance().getPlayingAudios();
            if (videoSource != null) {
                AudioPlayListHelper.getInstance().play(videoSource.startOffset);
            }
        }
    }

    /**
     * Supplies the layout whose views onCreate looks up right after super.onCreate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_playlist;
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    /**
     * Intentionally empty; all view setup happens in onCreate, after the empty-queue check.
     */
    @Override
    protected void initView() {

    }

    /**
     * Called only from onServiceConnected, so the first scroll happens once the presenter exists.
     */
    private void initData() {
        // 进入时滑到当前播放的歌曲位置
        focusPlayingAudio();
    }

    @Override
    public void onCheckDoubleClick(View view) {
        // Both controls do the same thing; the listener has already filtered out fast repeat taps.
        if (view == vChangeMode) {
            switchPlayOrder();
        } else if (view == mModeText) {
            switchPlayOrder();
        }
    }

    /**
     * 播放顺序切换
     */
    private void switchPlayOrder() {
        // Cycles the order type 0 to 2, 2 to 1, and 1 or any other value to 0. Each step updates
        // the helper, the icon and text, two statistics counters and the saved setting, in that
        // order.
        int orderMode = AudioPlayListHelper.getInstance().getPlayOrderType();
        switch (orderMode) {
            case 0:
                AudioPlayListHelper.getInstance().setPlayOrderType(2);
                setOrderModeImage(2);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_switch_mode_random");
                ubcStatisticsClick("Turn1");
                savePlayOrder(2);
                break;
            case 2:
                AudioPlayListHelper.getInstance().setPlayOrderType(1);
                setOrderModeImage(1);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_switch_mode_single");
                ubcStatisticsClick("Random1");
                savePlayOrder(1);
                break;
            default:
                AudioPlayListHelper.getInstance().setPlayOrderType(0);
                setOrderModeImage(0);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_switch_mode_order");
                ubcStatisticsClick("SingleCycle1");
                savePlayOrder(0);
        }
    }

    /**
     * Stored under "play_order" with an asynchronous commit, so the value may not be on disk yet
     * when this returns.
     */
    private void savePlayOrder(int mode) {
        AppConfig4.getInstance().putInt("play_order", mode);
        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * Maps type 0 to the order resources, 2 to the random ones and 1 to the single ones; any
     * unknown value is shown like 0.
     */
    private void setOrderModeImage(int orderMode) {
        switch (orderMode) {
            case 0:
                vChangeMode.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_order_selector_new));
                mModeText.setText(R.string.audio_play_mode_order);
                break;
            case 2:
                vChangeMode.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_random_selector_new));
                mModeText.setText(R.string.audio_play_mode_random);
                break;
            case 1:
                vChangeMode.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_single_selector_new));
                mModeText.setText(R.string.audio_play_mode_single);
                break;
            default:
                vChangeMode.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_order_selector_new));
                mModeText.setText(R.string.audio_play_mode_order);
        }
    }

    /**
     * Cancels the previous toast first, so at most one mode toast from this page is on screen.
     */
    private void toastPlayMode(int imageRes, int textRes) {
        if (mPlayModeToast != null) {
            mPlayModeToast.cancel();
            mPlayModeToast = null;
        }

        mPlayModeToast = new AudioPlayModeToast(this);
        mPlayModeToast.setImageResource(imageRes);
        mPlayModeToast.setTipTextRes(textRes);
        mPlayModeToast.show();
    }

    /**
     * A context that is not an Activity has no task to start into, so Android requires
     * FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public static void startPlayListActivity(Context context, int from) {
        Intent intent = new Intent(context, AudioPlayListActivity.class);
        intent.putExtra("extra_audio_from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.v(TAG, "AudioPlayerActivity onServiceConnected()");

        // The cast relies on the service running in the same process and returning its
        // LocalBinder.
        mAudioPlayService = ((AudioPlayService.LocalBinder) service).getService();

        // Listeners are registered before initData so the presenter's callbacks are wired before
        // the list is scrolled to the playing row.
        if (mAudioPlayService != null) {
            mAudioPlayerPresenter = new AudioPlayerPresenter(this, this, mAudioPlayService);
            mAudioPlayerPresenter.registerListeners();

            initData();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger2.v(TAG, "AudioPlayerActivity onServiceDisconnected()");
    }

    @Override
    protected void onPause() {
        // Cleared before the page leaves the foreground so onRecordToast stays silent while
        // another screen is on top.
        isCurrentPage = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        Logger2.v(TAG, "AudioPlayerActivity onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        Logger2.v(TAG, "AudioPlayerActivity onResume");
        isCurrentPage = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Logger2.v(TAG, "AudioPlayerActivity onDestroy()");
        super.onDestroy();

        // The presenter exists only after a successful connect and the binding only after
        // bindService, so both are checked before releasing them.
        if (mAudioPlayerPresenter != null) {
            mAudioPlayerPresenter.unregisterListeners();
        }

        if (mServiceBound) {
            mServiceBound = false;
            unbindService(this);
        }
    }

    @Override
    public void onPlayDataChange(NormalVideoSource video) {

    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStartUrl() {

    }

    @Override
    public void onSeekComplete() {

    }

    /**
     * Passes the play/pause state straight to the adapter; the list holds no state of its own for
     * it.
     */
    @Override
    public void onPlayButtonStateChange(boolean isPause) {
        if (isPause) {
            mCursorAdapter.pause();
        } else {
            mCursorAdapter.resume();
        }
    }

    @Override
    public void showFlowAlertDialog(final boolean isPlayNext) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_alert_dialog_count");
        if (mFlowDialog == null) {
            ExpandDialogBuilder builder = new ExpandDialogBuilder();
            builder.setIcon(R.drawable.popup_4g_photo)
                    .setConfirmBackgroundResId(com.baidu.netdisk.audio.R.color.light_blue)
                    .setConfirmTextColorResId(com.baidu.netdisk.audio.R.color.white)
                    .setConfirmBackgroundResId(com.baidu.netdisk.audio.R.drawable.chain_dialog_btn_selector)
                    .setChainTextColorResId(com.baidu.netdisk.audio.R.color.light_blue)
                    .setCloseIcon(R.drawable.popup_4g_close)
                    .setCancelable(false);

            // A free-data carrier gets one button and its own text; otherwise the dialog offers
            // "always" as confirm and "this time" as the chained second button.
            if (SingkilHelperCaller.isFreeISP()){
                builder.setConfirmResId(R.string.videoplayer_go_on_play_singkil).setContentInfoResId(R.string.audioplay_flow_alert_freeisp);
            }else {
                builder.setConfirmResId(R.string.audio_play_flow_use_mobile_always)
                    .setChainResId(R.string.audio_play_flow_use_mobile_this_time)
                    .setContentInfoResId(R.string.audioplay_flow_alert_mobile);
            }

            builder.setListener(new NewExpandDialogCtrListener() {
                @Override
                public void onSecondConfirmClick() {
                    // Only the non-free layout has this second button, so it acts only then:
                    // prepare the audio, then resume playback.
                    if (!SingkilHelperCaller.isFreeISP()) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_this_time_play_count");
                        mAudioPlayerPresenter.prepareAudio();
                        flowAudioPlay(isPlayNext);
                    }

                    AudioCircleViewManager.getInstance().setFlowDialogShowing(false);
                }

                @Override
                public void onOkBtnClick() {
                    // In the free case confirm just prepares and plays. Otherwise, if
                    // key_use_internet_audio_play has not been stored yet, the extra confirm
                    // dialog is used and the shared flag stays set; if it has, the audio is
                    // released and replayed.
                    if(SingkilHelperCaller.isFreeISP()){

                        mAudioPlayerPresenter.prepareAudio();
                        flowAudioPlay(isPlayNext);

                        AudioCircleViewManager.getInstance().setFlowDialogShowing(false);
                    }
                    else {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_always_play_count");
                        if (!AppConfig4.getInstance().has("key_use_internet_audio_play")) {
                            showFlowConfirmDialog(isPlayNext);
                        } else {
                            mAudioPlayerPresenter.releaseAudio();
                            flowAudioPlay(isPlayNext);
                            AudioCircleViewManager.getInstance().setFlowDialogShowing(false);
                        }
                    }

                }

                @Override
                public void onCancelBtnClick() {
                    // Closing the dialog also closes this page, after clearing the shared flag so
                    // later alerts can show.
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_show_flow_dialog_close_play_count");
                    AudioCircleViewManager.getInstance().setFlowDialogShowing(false);
                    finish();
                }
            });
            mFlowDialog = builder.build(this);
        }

        // Guards against the builder returning no dialog.
        if (mFlowDialog != null) {
            if (!mFlowDialog.isShowing() &&
                    !AudioCircleViewManager.getInstance().isFlowDialogShowing()) {
                mFlowDialog.show();
                AudioCircleViewManager.getInstance().setFlowDialogShowing(true);
            }
        }
    }

    /**
     * On OK it dismisses itself, releases the audio, resumes playback and clears the shared flag;
     * cancel only clears the flag.
     */
    private void showFlowConfirmDialog(final boolean isPlayNext) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        final Dialog dialog = dialogBuilder.buildOneButtonDialog(this, R.string.audio_play_flow_use_tip_title, R.string.audio_play_flow_use_tip_des, R.string.audio_play_flow_use_tip_confirm);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                mAudioPlayerPresenter.releaseAudio();
                flowAudioPlay(isPlayNext);
                AudioCircleViewManager.getInstance().setFlowDialogShowing(false);
            }

            @Override
            public void onCancelBtnClick() {
                AudioCircleViewManager.getInstance().setFlowDialogShowing(false);
            }
        });
        // Touching outside does not close it, so the shared flag can only be cleared through its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 流量提示确认后继续播放
     *
     * @param isPlayNext true 播放下一首，false 播放当前
     */
    private void flowAudioPlay(boolean isPlayNext) {
        // Afterwards focusPlayingAudio scrolls to whichever row is now playing, whether the next
        // one or the current one.
        if (isPlayNext) {
            mAudioPlayerPresenter.onNextAudio();
        } else {
            mAudioPlayerPresenter.playCurrentAudio();
        }
        focusPlayingAudio();
    }

    @Override
    public void showAudioSource(VideoSource videoSource) {
        // Hands the source to the adapter; scrolling is left to notifyPlay.
        mCursorAdapter.setPlaySource(videoSource);
    }

    @Override
    public void notifyPlay(final int position) {
        // Read before the adapter is updated, so it still holds the previous playing row for the
        // forward-move check below.
        final int oldPosition = mCursorAdapter.getPlayingPosition();
        // While the list is laying itself out the adapter update is posted to the main looper; the
        // scroll checks below still run at once.
        if (listAudioPlaying.isComputingLayout()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // 这里是防止在RecyclerView.isComputingLayout()方法未计算完毕时再调用布局组件会抛异常
                    mCursorAdapter.play(position);
                }
            });
        } else {
            mCursorAdapter.play(position);
        }

        // 首次加载时跳过自动滚动；用户手动滚动过或随机播放时不自动滚动
        if (firstLoadData) {
            firstLoadData = false;
            return;
        }
        if (isInTouchMode || AudioPlayListHelper.getInstance().getPlayOrderType() == 2) {
            return;
        }

        // NO_POSITION means no row is laid out yet, so there is nothing to measure against.
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }


        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // Counts rows that are partly visible too, so it can exceed the fully visible count by one
        // or two.
        int itemCount = lastVisibleItem - firstVisibleItem + 1;

        // Example: rows 3 to 10 visible (count 8) and row 9 the last fully visible. Playing row 7
        // sits at offset 4, equal to 8 / 2, so an automatic forward move (old row 6) scrolls one
        // row via position 4. Row 3 itself, or any row past 9, falls through to the scroll below.
        if (position > firstVisibleItem && position <= mLinearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            // 当传入的 position 在列表的中间，需要稍微移动另其在列表的中间
            if (position - firstVisibleItem == itemCount / 2 && !playByClick && position >= oldPosition) {
                smoothMoveToPosition(listAudioPlaying, firstVisibleItem + 1);            // 向下移动一位
            }

            // Cleared only on this branch, so a tap on a row that needs scrolling keeps the flag
            // until a later call gets here.
            playByClick = false;        // Reset play click flag

            // firstVisibleItem < position <= lastCompletelyVisibleItem 之间，不需要移动
            return;
        }

        // 否则滚动到 position
        smoothMoveToPosition(listAudioPlaying, position);
    }

    /***
     * RecyclerView move to the position.
     *
     * @param mRecyclerView {@link RecyclerView}
     * @param position      target position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // Picks a scroll by where the target lies. Before the first visible row it jumps with no
        // animation. On the first row it aligns that row's top. Inside the visible range it
        // scrolls that row to the top. At or after the last visible row it scrolls smoothly until
        // the row comes into view.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.scrollToPosition(position);
        } else if (position == firstItem) {
            // The first child's top is zero or negative, so this scrolls back just enough to show
            // the partly hidden first row whole.
            mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(0).getTop());
        } else if (position < lastItem) {
            // 第二种可能:跳转位置在第1个可见位置之后
            int move = position - firstItem;
            // Child index equals the offset from the first visible row; the bounds check keeps
            // getChildAt from returning null when children and positions differ.
            if (move >= 0 && move < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(move).getTop();
                mRecyclerView.scrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void playError() {
        // Posted to the main looper so it can be called from any thread. The row is marked as
        // failed only while a network is connected.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (NetworkState.isNetworkConnected(getApplicationContext())) {
                    mCursorAdapter.playError();
                }
            }
        });
    }

    @Override
    public void onPlayingBufferCache(int percent) {
        // do nothing
    }

    @Override
    public void onRecordToast() {
        // Shown only while this page is in front; the existing mode toast is reused without its
        // image, with compact padding and the record text.
        if (isCurrentPage) {
            if (mPlayModeToast == null) {
                mPlayModeToast = new AudioPlayModeToast(AudioPlayListActivity.this);
            }
            mPlayModeToast.hideImage();
            mPlayModeToast.setCompactPadding(getApplicationContext());
            mPlayModeToast.setTipTextRes(R.string.audio_record_remind_text);
            mPlayModeToast.show();
        }
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        // do nothing
    }

    @Override
    public void onAudioTranSuccess() {

    }

    @Override
    public void onAudioTraning() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can change how many rows fit, so the playing row is centred
        // again.
        focusPlayingAudio();
    }

    /**
     * 滚动到当前播放项
     */
    private void focusPlayingAudio() {
        // The scroll waits for the next global layout, since visible positions are unknown until
        // rows are laid out. The listener removes itself only after a layout with at least one
        // visible row, so it runs once per call.
        try {
            listAudioPlaying.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Skips layouts with no rows yet and stays registered for the next one.
                    if (firstVisibleItem >= 0) {
                        listAudioPlaying.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                        int postion = AudioPlayListHelper.getInstance().getCurrentIndex();
                        int visibleCount = lastVisibleItem - firstVisibleItem + 1;
                        int halfCount = visibleCount / 2;
                        // 播放项在最后一个可见项及之后，向后多滚动半屏
                        if (postion >= lastVisibleItem) {
                            // Example: rows 0 to 7 visible (half 4), playing 20. The target 24,
                            // capped at the last item, is scrolled into view at the bottom edge,
                            // so row 20 lands four rows above it.
                            postion = postion + halfCount;
                            int maxItem = mLinearLayoutManager.getItemCount() - 1;
                            postion = postion > maxItem ? maxItem : postion;
                            listAudioPlaying.scrollToPosition(postion);
                        }   // 播放项在第一个可见项及之前，向前多滚动半屏
                        else if (postion <= firstVisibleItem) {
                            // Example: rows 10 to 17 visible, playing 9. The target 5 comes to the
                            // top, so row 9 sits four rows down; a current index of -1 also lands
                            // here and is clamped to 0.
                            postion = postion - halfCount;
                            postion = postion < 0 ? 0 : postion;
                            listAudioPlaying.scrollToPosition(postion);
                        } // 播放项在可见范围之内
                        else {
                            // Aims to put the playing row at visual index halfCount - 1. For
                            // example, first 0, last 7, half 4 and index 5 give a target of 5 - 4
                            // + 1 = 2.
                            if (postion - firstVisibleItem + 1 > halfCount){
                                smoothMoveToPosition(listAudioPlaying, postion - halfCount + 1);
                            }
                        }
                    }
                }
            });
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent only sees touches no view consumed. A press outside the root
        // layout's bounds closes the page, and the bounds are exclusive, so a press exactly on an
        // edge counts as outside.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!(event.getX() > mRootLayout.getLeft() && event.getX() < mRootLayout.getRight()
                    && event.getY() > mRootLayout.getTop() && event.getY() < mRootLayout.getBottom())) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only two views use this listener; the mode controls go through onCheckDoubleClick
        // instead.
        if (id == R.id.tv_add_to_playlist) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("add_to_play_list_button_click");
            ubcStatisticsClick("AddToPlay");
            startPlayListSelectActivity();
        } else if (id == R.id.ll_sort) {
            showSortDialog();
        }
    }

    /**
     * 是否展示“添加到播放列表”，当前始终不展示
     */
    private boolean isShowAddToPlayList() {
        return false;
    }

    public void ubcStatisticsClick(String extraValue) {

        // Falls back to the default title when there is no presenter, no current source or no
        // title, so the event always carries a file name.
        String title = BaseApplication.getInstance().getString(R.string.audio_play_empty_title_default_title);
        if (mAudioPlayerPresenter != null && mAudioPlayerPresenter.getCurrentSource() != null
                && mAudioPlayerPresenter.getCurrentSource().getTitle() != null) {
            title = mAudioPlayerPresenter.getCurrentSource().getTitle();
        }
        UBCStatistics.onEventStatistics("5020", "home", "clk", "audio_playback_page", extraValue, "", new PlaybackUbcParams().buildFileNameJson(title));
    }

    private void startPlayListSelectActivity() {
        // do nothing
    }

    /**
     * Skipped while finishing so no dialog is attached to a closing window. The dialog opens on
     * the saved rule and order and reports back to onSortChanged.
     */
    protected void showSortDialog() {
        if (isFinishing()) {
            return;
        }

        new SortDialog(this, readSortRule(), readSortOrder(), this).addNameOption().addModifyTimeOption().addFileSizeOption()
                .buildDialog().show();

        UBCStatistics.onEventStatistics("4196", "audio",
                "clk", "playlist_page", "SortClk", null);
    }

    @Override
    public void onSortChanged(int rule, int order) {
        // The new rule and order are written before reloadData, so the reloaded list is queried
        // after they are saved.
        writeSortRule(rule);
        writeSortOrder(order);
        reloadData();

        ubcSortChange(rule, order);
        ubcStatisticsOrderClick(rule, order);
    }

    private void ubcSortChange(int rule, int order) {
        String value = "";
        // Rules 0, 1 and 3 map to name, time and size labels, with order 1 as positive and
        // anything else as negative. Any other rule leaves value as initialized, and it is still
        // sent.
        switch (rule) {
            case 0:
                value = order == 1 ? "NamePositive" : "NameNegative";
                break;
            case 1:
                value = order == 1 ? "TimePositive" : "TimeNegative";
                break;
            case 3:
                value = order == 1 ? "SizePositive" : "SizeNegative";
                break;
        }
        UBCStatistics.onEventStatistics("4196", "audio",
                "clk", "playlist_page", value, null);
    }

    public void ubcStatisticsOrderClick(int rule, int order) {
        String ubcName = "FilePosClk";
        // Same mapping as ubcSortChange but with other labels; any other rule keeps "FilePosClk".
        switch (rule) {
            case 0:
                ubcName = order == 1 ? "FilePosClk" :
                        "FileNegClk";
                break;
            case 1:
                ubcName = order == 1 ? "TimePosClk" :
                        "TimeNegClk";
                break;
            case 3:
                ubcName = order == 1 ? "SumPosClk" :
                        "SumNegClk";
                break;
        }

        // Same title fallback as ubcStatisticsClick.
        String title = BaseApplication.getInstance().getString(R.string.audio_play_empty_title_default_title);
        if (mAudioPlayerPresenter != null && mAudioPlayerPresenter.getCurrentSource() != null
                && mAudioPlayerPresenter.getCurrentSource().getTitle() != null) {
            title = mAudioPlayerPresenter.getCurrentSource().getTitle();
        }
        UBCStatistics.onEventStatistics("5020", "home", "clk", "audio_playback_page", ubcName, "", new PlaybackUbcParams().buildFileNameJson(title));
    }


    /**
     * Runs the query and the position lookup off the main thread; onPostExecute then swaps the
     * helper's source on the main thread.
     */
    private void reloadData() {
        new CompatAsyncTask<Void, Void, VideoSource>() {

            @Override
            protected VideoSource doInBackground(Void... params) {
                // Fetches the list again now that the new sort rule and order are saved.
                VideoSource audioSource = AudioApiCaller.queryHistoryFileList();
                VideoSource mVideoSource = AudioPlayListHelper.getInstance().getPlayingAudios();

                // The index belongs to the old list and is used only to read the playing row's
                // fsId from the old cursor.
                int mediaOldIndex = AudioPlayListHelper.getInstance().getCurrentIndex();
                Logger2.d(TAG, "mMediaOldIndex " + mediaOldIndex);
                // The old row is remapped only when the index is 0 or above, the cursor has that row
                // and can move to it. Otherwise the new source keeps its default position.
                if (mVideoSource != null && mediaOldIndex >= 0 &&
                        mVideoSource.mCursor.getCount() > mediaOldIndex && mVideoSource.mCursor.moveToPosition(mediaOldIndex)) {
                    NormalVideoSource curVideoSource = AudioApiCaller.parserNormalVideoSource(mVideoSource);
                    /**
                     * 使用刚排序后的数据和旧播放列表中比较，可以找出当前播放音频在新播放列表中的位置
                     */
                    String name = curVideoSource.getFsId();
                    // The fsId is looked up in the new cursor, and the result becomes the new
                    // source's startOffset.
                    int mediaNewIndex = AudioApiCaller.getMediaIndex(audioSource.mCursor, name,
                            1);

                    Logger2.d(TAG, "mMediaNewIndex " + mediaNewIndex);
                    audioSource.startOffset = mediaNewIndex;
                }

                return audioSource;
            }

            @Override
            protected void onPostExecute(VideoSource data) {

                // Only a non-empty result replaces the queue. An empty one has its cursor closed
                // and the old queue kept, with an error toast and a failure statistic.
                if (data.mCursor != null && data.mCursor.getCount() > 0) {
                    AudioPlayListHelper.getInstance().updateAudioSource(data);
                    focusPlayingAudio();
                } else {
                    if (data.mCursor != null) {
                        data.mCursor.close();
                    }
                    ToastUtils2.showToast(R.string.audio_play_sort_error);
                    UBCStatistics.onEventStatistics("4196", "audio",
                            "clk", "playlist_page", "SortFailSum", null);
                }
            }
        }.execute();
    }

    /**
     * Gives the view interfaces this activity as their Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These four wrappers are protected, so a subclass can keep sort state somewhere other than
     * mAudioSortConfig.
     */
    protected int readSortRule() {
        return mAudioSortConfig.getSortRule();
    }

    protected int readSortOrder() {
        return mAudioSortConfig.getSortOrder();
    }

    protected void writeSortRule(int rule) {
        mAudioSortConfig.setSortRule(rule);
    }

    protected void writeSortOrder(int order) {
        mAudioSortConfig.setSortOrder(order);
    }
}
