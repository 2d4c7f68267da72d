/*
 * Audio-focused variant of the cloud file list fragment. It reads its display flags from the
 * fragment arguments, keeps sort rule and order in a dedicated sort config, and reports sort
 * clicks as statistics events. Between onCreate and onDestroy it is registered as an audio play
 * listener. Both the first finished data load and each change of playing track queue an m3u8
 * preload task, which reads this list through a thin adapter. On resume it decides whether to show
 * a transparent overlay for the audio circle guide, and the overlay's tap records the guide as
 * shown in app config.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.netdisk.audioservice.ui.IAudioServiceFileFragmentView;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.TransferListApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.IBaseVideoSource;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.IFileCategoryView;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

import java.util.List;

/**
 * 多维视听的文件列表Fragment
 */

public class AudioServiceFileFragment extends NetdiskFileFragment implements IAudioServiceFileFragment, IFileCategoryView, OnAudioListPlayListener {


    public static final String TAG = "AudioServiceFileFragment";

    /**
     * Optional receiver of view-mode changes; it stays null until setAudioServiceFileFragmentView
     * is called.
     */
    private IAudioServiceFileFragmentView mIAudioServiceFileFragmentView;

    /**
     * When false, initView hides the bottom empty view.
     */
    private boolean mShowBottomBarView = false;

    /**
     * 排序的配置文件
     */
    private SortConfig mAudioSortConfig = new SortConfig("sort_config_audio_service");
    /**
     * Reads and applies ordering from the same config that writeSortRule and writeSortOrder
     * update, so setSortType and generateCurrentSort see stored changes.
     */
    private FileListSortConverter mSortConverter = new FileListSortConverter(mAudioSortConfig);

    @Override
    public void setAudioServiceFileFragmentView(IAudioServiceFileFragmentView job) {
        mIAudioServiceFileFragmentView = job;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys fall back to false, -1 and 0. With no arguments bundle at all, these fields
        // are left untouched.
        if (bundle != null) {
            mShowBottomBarView = bundle.getBoolean("extra_show_bottom_empty_view");
            mCategoryFrom = bundle.getInt("category_extra", -1);
            mCategoryExtraFrom = bundle.getInt("category_extra_from", 0);
        }
        // Paired with the unregister in onDestroy, so onPlay only receives callbacks between the
        // two.
        AudioApiCaller.registerOnAudioListPlayListener(this);
    }

    @Override
    public void onDestroy() {
        AudioApiCaller.unregisterOnAudioListPlayListener(this);
        super.onDestroy();
    }

    /**
     * Cleared on the first onResume, so the manual-close flag is written once per fragment
     * instance.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onResume() {
        // The config value says whether the guide was already shown. The variable is then reused
        // to hold the show decision.
        boolean shouldShowAudioCircleGuide = AppConfig4.getInstance().getBoolean(
                AudioApiCaller.getAudioPlayerHasShowAudioCircleGuide(), false);

        boolean hasPlayHistory = AppConfig4.getInstance().getBoolean(AudioApiCaller.getAudioPlayerHasPlayHistory(), false);

        // Show only if the guide was not shown before, there is play history, and neither the
        // netdisk nor the trade circle view is active. For example, shown=false, history=true and
        // both inactive gives true; any active circle view gives false.
        shouldShowAudioCircleGuide = !shouldShowAudioCircleGuide && hasPlayHistory && !(AudioApiCaller
                .isAudioCircleViewManagerNetdiskActive() || AudioApiCaller.
                isAudioCircleViewManagerTradeActive());

        // The decision reaches the circle view manager before super.onResume, and the overlay is
        // only added after it.
        AudioApiCaller.setAudioCircleViewManagerShowGuide(shouldShowAudioCircleGuide);

        super.onResume();

        if (shouldShowAudioCircleGuide) {
            showMongoView();
        }

        // With no play history and no active audio circle view, the audio circle view is hidden.
        if(!hasPlayHistory && !AudioApiCaller.isAudioCircleViewManagerAudioActive() ) {
            AudioApiCaller.hideAudioCircleViewManagerAudio();
        }

        // Written and committed right away on the first resume only.
        if(isFirstLoad) {
            isFirstLoad = false;
            AppConfig4.getInstance().putBoolean(AudioApiCaller.isManualCloseAudioCircleKey(), true);
            AppConfig4.getInstance().commit();
        }

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (!mShowBottomBarView) {
            mBottomEmptyView.setVisibility(View.GONE);
        }
        // The create-folder button in the empty state is always hidden on this page.
        rootView.findViewById(com.baidu.netdisk.filesystemcommon.R.id.button_create_folder_for_empty).setVisibility(View.GONE);
        // Category source 2 drops pull-to-refresh and the shadow, and showRootHeaderView also
        // returns false for it.
        if (mCategoryFrom == 2) {
            removeRefreshView();
            hideShadowView();
        }
    }

    @Override
    protected boolean showRootHeaderView() {
        if (mCategoryFrom == 2) {
            return false;
        }
        return super.showRootHeaderView();
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // The bottom empty view is hidden after edit mode ends, whatever mShowBottomBarView says.
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The right title button opens the transfer list tab.
        Intent intent = TransferListApiCaller.getTransferListTabIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaves edit mode when the add-to-playlist screen returns its result code with a success
        // extra that is true or absent, since absent defaults to true.
        if (resultCode == ConstantApiFacade.getAddToPlayListActivity2ResultCode()
                && data.getBooleanExtra(ConstantApiFacade.getAddToPlayListActivity2ResultSuccess(), true)) {
            cancelEditMode();
        }
    }

    @Override
    public boolean isEmpty() {
        // Counts as empty whenever the empty scroll view is VISIBLE or INVISIBLE, meaning anything
        // but GONE.
        boolean isEmpty = mEmptySrcollView.getVisibility() != View.GONE;
        return isEmpty;
    }

    @Override
    public void showSort(View v) {
        showSortDialog();
    }

    @Override
    protected void setSortType() {
        mSort = mSortConverter.getOrderBy();
    }

    @Override
    protected void writeSortRule(int item) {
        mAudioSortConfig.setSortRule(item);
    }

    @Override
    protected void writeSortRuleAndOrder(int item, int order) {
        // The base class stores the choice first, then the click is logged.
        super.writeSortRuleAndOrder(item, order);
        ubcStatisticsClick(item, order);
    }

    /**
     * Maps a sort rule and order to an event name, where order 1 picks the Pos name and any other
     * order picks Neg. For example, rule 1 with order 2 gives TimeNegClk1 and rule 3 with order 1
     * gives SizePosClk. Rules other than 1, 3 and 4 log TimePosClk1.
     */
    public void ubcStatisticsClick(int item, int order) {
        String innerItem = "TimePosClk1";
        switch (item) {
            case 1:
                if (order != 1) {
                    innerItem = "TimeNegClk1";
                }
                break;
            case 4:
                innerItem = order == 1 ? "OpenTimePosClk"
                        : "OpenTimeNegClk";
                break;
            case 3:
                innerItem = order == 1 ? "SizePosClk"
                        : "SizeNegClk";
                break;
            default:
                break;
        }
        UBCStatistics.onEventStatistics("4183",
                "netdisk", "clk",
                "audio_playback_page",
                innerItem, "");
    }

    @Override
    protected void writeSortOrder(int item) {
        mAudioSortConfig.setSortOrder(item);
    }

    @Override
    protected String generateCurrentSort(int item) {
        // Combines the requested rule with the order currently stored in the audio sort config.
        return mSortConverter.applySort(item, mAudioSortConfig.getSortOrder());
    }

    @Override
    protected int readSortRule() {
        return mAudioSortConfig.getSortRule();
    }

    @Override
    protected int readSortOrder() {
        return mAudioSortConfig.getSortOrder();
    }

    @Override
    protected void onViewModeChanged(boolean change) {
        super.onViewModeChanged(change);
        // The view-mode change is forwarded only when a receiver has been set.
        if (mIAudioServiceFileFragmentView != null) {
            mIAudioServiceFileFragmentView.onViewModeChanged(change);
        }
    }

    /**
     * Covers the activity content with a full-screen transparent image view. Tapping it removes
     * the overlay, clears the guide flags in the circle view manager and records in config that
     * the guide was shown, so onResume's check then returns false.
     */
    private void showMongoView() {
        Activity activity = getActivity();
        // Without a live activity there is no window to add the overlay to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 显示动画蒙层
        final ImageView mMongoView = new ImageView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mMongoView.setBackgroundResource(com.baidu.netdisk.filesystemcommon.R.drawable.backgroud_transparent);
        // The overlay is added to the activity's content frame, so it sits above the fragment's
        // views and catches the tap.
        final FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content); // the root content view
        if (contentView != null) {
            contentView.addView(mMongoView, params);
            mMongoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentView.removeView(mMongoView);
                    AudioApiCaller.setAudioCircleViewManagerShowGuide(false);
                    AudioApiCaller.setAudioCircleViewManagerGuideVisible(false);
                    AppConfig4.getInstance().putBoolean(AudioApiCaller.getAudioPlayerHasShowAudioCircleGuide(), true);
                    AppConfig4.getInstance().commit();
                }
            });
        }
    }

    protected boolean showMorePlayBtnView() {
        return true;
    }

    @Override
    protected boolean supportSortByFileCategory() {
        return false;
    }

    /**
     * This and the neighbouring overrides turn off card package, purchased, auto-start guide, safe
     * box and share header features of the base list for this page.
     */
    @Override
    public boolean isShowCardPackage() {
        return false;
    }

    @Override
    public boolean isShowPurchased() {
        return false;
    }

    @Override
    public boolean isShowAutoStartGuide() {
        return false;
    }

    @Override
    public boolean isShowSafeBox() {
        return false;
    }

    @Override
    public boolean isShowShareHeadView() {
        return false;
    }

    /**
     * Share path changes are ignored here.
     */
    @Override
    public void setMyShareChangedPaths(List<String> paths) {

    }

    /**
     * Cleared after the first onDataLoadFinish, so later reloads queue no preload. onPlay queues
     * its own tasks without this guard.
     */
    private boolean isFirstPreLoad = true;

    /**
     * 数据加载完成
     */
    @Override
    protected void onDataLoadFinish() {
        Logger2.d("AudioPreloadM3u8", "AudioServiceFileFragment onDataLoadFinish");
        if (!isFirstPreLoad) {
            Logger2.d("AudioPreloadM3u8", "AudioServiceFileFragment DataLoadFinish不是第一次预加载，return");
            return;
        }

        // The adapter passes only item count and item lookup through to this fragment. Its other
        // methods do nothing or return null or false.
        AudioApiCaller.addPreloadM3u8Task(getContext(), new IAudioServiceFileFragment() {
            @Override
            public int getAdapterCount() {
                return AudioServiceFileFragment.this.getAdapterCount();
            }

            @Override
            public void setAudioServiceFileFragmentView(IAudioServiceFileFragmentView job) {
            }

            @Override
            public CloudFile getItem(int position) {
                return AudioServiceFileFragment.this.getItem(position);
            }

            @Override
            public void showEditModeView(int lastVisiblePos) {
            }

            @Override
            public void reFreshListView() {
            }

            @Override
            public PullWidgetListView getPullWidgetListView() {
                return null;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public void showSort(View v) {
            }
        });

        // Set only after the task is queued, so an exception thrown while queuing leaves it true
        // for the next load.
        isFirstPreLoad = false;
    }

    @Override
    public void onPlay(IBaseVideoSource source, int position) {
        // Each track change queues another preload task with the same pass-through adapter as
        // onDataLoadFinish, with no first-time guard.
        Logger2.d("AudioPreloadTag", "AudioServiceFileFragment  当前播放音频变化，再次检查预加载");
        // 当前播放音频变化 需要再次判定预加载
        AudioApiCaller.addPreloadM3u8Task(getContext(), new IAudioServiceFileFragment() {
            @Override
            public int getAdapterCount() {
                return AudioServiceFileFragment.this.getAdapterCount();
            }

            @Override
            public void setAudioServiceFileFragmentView(IAudioServiceFileFragmentView job) {
            }

            @Override
            public CloudFile getItem(int position) {
                return AudioServiceFileFragment.this.getItem(position);
            }

            @Override
            public void showEditModeView(int lastVisiblePos) {
            }

            @Override
            public void reFreshListView() {
            }

            @Override
            public PullWidgetListView getPullWidgetListView() {
                return null;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public void showSort(View v) {
            }
        });
    }
}
