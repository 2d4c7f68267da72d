/*
 * Runs the album guides of the cloud file list: a root dialog that offers to mark top-level
 * folders as albums, a header in sub-folders, a quick-switch header and a dialog for hardware
 * folders. The root guide waits for a stored card-bag-finished flag, or for a local broadcast if
 * the flag is not set. Only then does it query the guide-path provider through a CursorLoader. A
 * sub-folder query decides whether the header is added. Switch requests go to
 * CloudFileServiceHelper, and the result receivers update the dialog or header. mCurrentPath,
 * mCanShowRootGuide and mIsShowSubGuide decide which guide may show, and each loader is destroyed
 * after one result so the next start builds it fresh.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.GuideConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.ActivityStarter;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filenum.storage.db.FileNumProviderHelper;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.IGuideNormalAlbumView;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.GuideDialog;
import com.baidu.netdisk.ui.manager.GuideDialogCtrListener;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.LoadingDialogHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.netdisk.widget.DoubleClickGuard;

import java.util.ArrayList;

/**
 * 实现相册引导相关逻辑
 */
public class NetdiskGuidePresenter implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bound in chooseHeadView from the chosen header; onClick uses them, so the header must be
     * added before its buttons can be clicked.
     */
    private View mCloseView;
    private Button mSubSwitchBtn;

    private final IGuideNormalAlbumView mGuideView;
    private final LoaderManager mLoaderManager;
    /**
     * Path reported by the last successful root switch, shown when the user taps the finished root
     * dialog a second time.
     */
    private String mSwitchSuccessPath = null;

    private static final String TAG = "NetdiskGuidePresenter";

    private final Context mContext;
    /**
     * Non-null only between registerGuideAction and unRegister, which lets unRegister run more
     * than once without effect.
     */
    private BroadcastReceiver mCardBagReceiver;
    /**
     * True while the sub-folder header is attached; it blocks root guide loading and stops the
     * header being added twice.
     */
    private boolean mIsShowSubGuide = false;

    // 子目录下出现引导的header view
    private View mHeadGuideView;
    /**
     * Inflated by onInitHeadView and onInitFastGuideView; chooseHeadView and showFastGuideView
     * read these, so the init calls must come first.
     */
    private View mMissionGuideView;
    private View mFastGuideView;
    // 默认顶层文件路径
    private String mCurrentPath = "/";
    // 默认顶层root fid
    private long mCurrentFid = -1;
    // 默认不展示顶层图集引导，卡包引导结束后才可展示
    private boolean mCanShowRootGuide = false;

    /**
     * onCreateLoader and onLoadFinished branch on these ids; any other id gets a null loader.
     */
    private static final int ROOT_DIR_LOADER_ID = 30010;
    private static final int SUB_DIR_LOADER_ID = 30011;
    private final FileNumProviderHelper mHelper;
    private final String mBduss;
    /**
     * Server guide settings: guideRootDir and guideSubDir gate the two queries,
     * ignoreSubDirGuideNumber limits how often the header may be dismissed.
     */
    private final GuideConfig mConfigGuide;
    private GuideDialog mRootGuide;
    private final LoadingDialogHelper mLoadingDialogHelper;
    /**
     * Set once the quick-switch header has been added, so showFastGuideView removes the earlier
     * copy before adding it again.
     */
    boolean hasFastGuideView = false;
    /**
     * Drops a second tap on tv_change that follows the first too closely.
     */
    private DoubleClickGuard mButtonClickCtrl = new DoubleClickGuard();

    /**
     * mContext is the application context, used for the provider, broadcasts and inflation; the
     * loading dialog needs the Activity itself.
     */
    public NetdiskGuidePresenter(final IGuideNormalAlbumView view, final LoaderManager loadManager) {
        mGuideView = view;
        mLoaderManager = loadManager;
        mContext = view.getActivity().getApplicationContext();
        mConfigGuide = new GuideConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.GUIDE_TIP));
        mBduss = AccountUtils.getInstance().getBduss();
        mHelper = new FileNumProviderHelper(mBduss);
        mCanShowRootGuide = AppConfig4.getInstance().getBoolean("config_card_bag_guide_finish");
        // A stored true means the card-bag guide already ended, so the root guide is allowed at
        // once and the flag is used up.
        if (mCanShowRootGuide) {
            // 卡包引导已结束，重置配置
            resetBoardConfig();
        } else {
            // Otherwise the root guide stays blocked until the finish broadcast arrives.
            registerGuideAction();
        }

        mLoadingDialogHelper = new LoadingDialogHelper(view.getActivity());
    }

    /**
     * The receiver runs once: it unregisters itself, clears the stored flag and allows the root
     * guide. It loads the guide only if the list fragment is visible and no sub-folder header is
     * attached.
     */
    private void registerGuideAction() {
        Logger.d(TAG, "registerGuideAction Broadcast");
        IntentFilter filters = new IntentFilter("action_card_bag_guide_finish");
        mCardBagReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                Logger.d(TAG, "received mCardBagBroadcastReceiver");
                unRegister();
                resetBoardConfig();
                mCanShowRootGuide = true;
                boolean isFragmentShow = mGuideView.isNetdiskFragmentShow();
                if (isFragmentShow && !mIsShowSubGuide) {
                    onLoadNormalAlbumGuide();
                }
            }
        };

        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(mCardBagReceiver, filters);
    }

    /**
     * 当前的文件夹是否被标记为属性目录
     *
     * @param filePropery 文件夹对应的属性
     * @return true 当前文件夹被标记为属性，否则为false;
     */
    public boolean isPropertyDir(final int filePropery) {
        // The flag comes from CloudFileContract.getStateFlag; values 1, 2 and 3 count as property
        // folders, and any other value returns false.
        final int property = CloudFileContract.getStateFlag(filePropery);
        return property == 2 || property == 3
                || property == 1;
    }

    /**
     * Asks for album property 1 on every path in the list. new Handler() binds to the calling
     * thread's Looper, so this must run on a Looper thread such as the UI thread. useRoot tells
     * the receiver whether to update the root dialog or the sub-folder header.
     */
    private void switchFolderProperty(final ArrayList<String> path, boolean useRoot) {
        Logger.d(TAG, "switchFolderProperty start");
        CloudFileServiceHelper.setAlbumProperty(mContext, path,
                1, new SetFilePropertyReceiver(this, new Handler(), useRoot));
    }

    /**
     * Single-path form used by the header's switch button; it never updates the root dialog.
     */
    public void switchFolderProperty(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        switchFolderProperty(list, false);
    }

    /**
     * Sets the folder attribute from info; SetSingleFilePropertyReceiver hides the loading dialog
     * and reports path, with no header changes.
     */
    public void switchFolderProperty(String path, DirectoryAttribute info) {
        if (mLoadingDialogHelper != null) {
            mLoadingDialogHelper.showLoading(R.string.loading);
        }
        CloudFileServiceHelper.updateDirectoryAttribute(mContext,
                new SetSingleFilePropertyReceiver(this, new Handler(), path), info);
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.close_guide_layout) {
            // 点击暂不操作
            int ignoreTime = AppConfig4.getInstance().getInt("config_ignore_sub_dir_guide", 0);
            AppConfig4.getInstance().putInt("config_ignore_sub_dir_guide", ++ignoreTime);
            AppConfig4.getInstance().commit();
            // The provider write runs off the UI thread; the trailing "/" matches how guide_path
            // values are stored and queried.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHelper.ignoreGuideNormalAlbum(mContext, mCurrentPath + "/");
                }
            }).start();
            showHeadGuide(false);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_guide_close_sub_dir_normal_album");
        } else if (viewId == R.id.immediately_switch_btn) {
            // 点击立即开启
            mCloseView.setEnabled(false);
            mSubSwitchBtn.setText(R.string.switch_loading);
            mSubSwitchBtn.setEnabled(false);
            switchFolderProperty(mCurrentPath);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_guide_ok_sub_dir_normal_album");
        } else if (viewId == R.id.tv_change) {
            // The tap is ignored when getViewMode returns false.
            if (mGuideView != null && !mGuideView.getViewMode()) {
                return;
            }

            if (mButtonClickCtrl.isFastDoubleClick()) {
                return;
            }
            // 快速切换图集
            if (mLoadingDialogHelper != null) {
                mLoadingDialogHelper.showLoading(R.string.loading);
            }
            // Attribute 1 is applied to the fid saved by onLoadSubDirGuide; it stays -1 if that
            // method was never called.
            switchFolderProperty(mCurrentPath, new DirectoryAttribute(mCurrentFid, 1));
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_filelist_to_property_count");
        }
    }

    /**
     * Both queries read the per-account GuidePath uri. The sub query matches the current path plus
     * "/" without regard to case, and skips rows that were ignored or already switched. For
     * example "/Photos" matches a stored "/photos/".
     */
    @Override
    public Loader<Cursor> onCreateLoader(final int loaderId, final Bundle args) {
        Uri uri;
        Loader<Cursor> loader = null;

        uri = FileNumberContract.GuidePath.buildUri(mBduss);
        Logger.d(TAG, "onCreateLoader uri:" + uri);
        if (loaderId == SUB_DIR_LOADER_ID) {
            String selection = "guide_path=? COLLATE NOCASE AND ignore_guide_normal_album=? AND is_switch_ok=?";
            String[] selectionArgs = new String[]{
                    mCurrentPath + "/", String.valueOf(0), String.valueOf(0)
            };
            loader = new CursorLoader(mContext, uri, null, selection, selectionArgs, null);
        } else if (loaderId == ROOT_DIR_LOADER_ID) {
            // Root query: top-level folders not yet switched, most pictures first. onLoadFinished
            // reads column 0 of PROJECTION as the path.
            String rootSelection = "is_root_direct_dir=? AND is_switch_ok=?";
            String[] rootSelectionArgs = new String[]{
                    String.valueOf(1), String.valueOf(0)
            };
            String sortOrder = "picture_number DESC";
            loader = new CursorLoader(mContext, uri, FileNumberContract.GuidePath.Query.PROJECTION,
                    rootSelection, rootSelectionArgs, sortOrder);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        int loadId = loader.getId();
        Logger.d(TAG, "onLoadFinished uri loadId:" + loadId);
        if (loadId == SUB_DIR_LOADER_ID) {
            boolean isShowGuide = true;
            // A null cursor counts as -1 and an empty one as 0, and either hides the header.
            int count = data == null ? -1 : data.getCount();
            // 查询到相关子目录记录时显示HeadView
            isShowGuide = !(count <= 0);
            showHeadGuide(isShowGuide);
            // Destroying the loader makes the next startLoader call initLoader again and run a new
            // query.
            destroyLoader(SUB_DIR_LOADER_ID);
        } else if (loadId == ROOT_DIR_LOADER_ID) {
            ArrayList<String> switchList = new ArrayList<>();
            if (data == null || !data.moveToFirst()) {
                // 根是空的也要进行刷新列表操作
            } else {
                do {
                    String columnValue = data.getString(0);
                    // 路径以"/"结尾，这里移除最后一个字符
                    String path = TextUtils.substring(columnValue, 0, columnValue.length() - 1);
                    switchList.add(path);
                } while (data.moveToNext());
            }
            Logger.d(TAG, "root guide switchList:" + switchList);
            if (CollectionUtils.isNotEmpty(switchList)) {
                showRootGuide(switchList);
            } else {
                // 如果列表为空，要进行列表刷新操作
                Logger.d(TAG, "onLoadNormalAlbumGuide mRootSwitchList is empty");
                // No candidate folders: the view is told the root guide is over so it can go on,
                // as it does when the guide was shown before.
                mGuideView.normalRootGuideOver();
            }
            // 本次查询结束之后就删除Loader
            destroyLoader(ROOT_DIR_LOADER_ID);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Inflated with no parent, because it is added to the list later as a header.
     */
    public void onInitHeadView() {
        mMissionGuideView = LayoutInflater.from(mContext).inflate(R.layout.mission_guide_listview_header, null);
    }

    /**
     * The mission header is chosen only while online task 1 is active; otherwise mHeadGuideView
     * keeps its earlier value and may still be null.
     */
    private void chooseHeadView() {
        if (OnlineTaskCaller.isTaskActivation(1)) {
            mHeadGuideView = mMissionGuideView;
        }
        if (mHeadGuideView != null) {
            mCloseView = mHeadGuideView.findViewById(R.id.close_guide_layout);
            mCloseView.setOnClickListener(this);
            mSubSwitchBtn = (Button) mHeadGuideView.findViewById(R.id.immediately_switch_btn);
            mSubSwitchBtn.setOnClickListener(this);
        }
    }

    /**
     * Going back to the root resets the path, so later header close and switch taps act on "/"
     * until onLoadSubDirGuide sets a new path.
     */
    public void onInitRootView() {
        Logger.d(TAG, "onInitRootView:" + mCanShowRootGuide);
        // 根路径默认为"/"
        mCurrentPath = "/";
        if (mCanShowRootGuide && !mIsShowSubGuide) {
            onLoadNormalAlbumGuide();
        }
    }

    /**
     * Acts only at the root. It queries when the server allows a root guide and none was shown
     * before. If one was shown it ends the root guide at once. If the server disallows it and none
     * was shown, nothing happens.
     */
    private void onLoadNormalAlbumGuide() {
        Logger.d(TAG, "onLoadNormalAlbumGuide");
        if (TextUtils.equals(mCurrentPath, "/")) {
            // 根目录下先隐藏子目录引导
            showHeadGuide(false);
            boolean alreadyGuide = AppConfig4.getInstance().getBoolean("config_main_page_already_guide", false);
            Logger.d(TAG, "alreadyGuide:" + alreadyGuide);
            if (mConfigGuide.guideRootDir && !alreadyGuide) {
                startLoader(ROOT_DIR_LOADER_ID);
            } else if (alreadyGuide) {
                Logger.d(TAG, "onLoadNormalAlbumGuide alreadyGuide is true");
                mGuideView.normalRootGuideOver();
            }
        }
    }

    /**
     * Saves the path and fid that the sub query and the header and quick-switch taps use, then
     * starts the query if the server allows it and the dismiss count is within the limit.
     */
    public void onLoadSubDirGuide(final String currentPath, long fid) {
        mCurrentPath = currentPath;
        mCurrentFid = fid;
        int ignoreCount = AppConfig4.getInstance().getInt("config_ignore_sub_dir_guide", 0);
        if (mConfigGuide.guideSubDir && ignoreCount <= mConfigGuide.ignoreSubDirGuideNumber) {
            startLoader(SUB_DIR_LOADER_ID);
        }
    }

    /**
     * The header is chosen when it is added, through chooseHeadView, so onInitHeadView must have
     * inflated the mission header before this is called with true.
     */
    public void showHeadGuide(boolean isShow) {
        // The add path runs only while the header is not showing. Any other call while the header
        // is showing removes it and clears mIsShowSubGuide, so the header can be added again and
        // the root guide is no longer blocked.
        if (isShow && !mIsShowSubGuide) {
            mIsShowSubGuide = true;
            chooseHeadView();
            mGuideView.addHeaderView(mHeadGuideView);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_guide_sub_dir_normal_album");
        } else if (mIsShowSubGuide) {
            mGuideView.removeHeaderView(mHeadGuideView);
            mIsShowSubGuide = false;
        }
    }

    /**
     * The dialog appears at most once per presenter because mCanShowRootGuide is cleared here. The
     * stored already-guided flag then makes onLoadNormalAlbumGuide skip the query in later
     * sessions.
     */
    private void showRootGuide(final ArrayList<String> paths) {
        Activity activity;
        boolean isFragmentShow = mGuideView.isNetdiskFragmentShow();
        if (isFragmentShow && mCanShowRootGuide) {
            // 首次显示之后不再显示了
            mCanShowRootGuide = false;
        } else {
            // 页面未显示或不允许显示根目录引导时不显示
            Logger.d(TAG, "isNetdiskFragmentShow or mCanShowRootGuide is false return");
            return;
        }
        // The first confirm shows loading and switches every listed path with useRoot set. After
        // setSuccess has changed the text, a second confirm closes the dialog and shows
        // mSwitchSuccessPath.
        mRootGuide = new GuideDialog(new GuideDialogCtrListener() {
            @Override
            public void onCheckedChanged(boolean isFirstClick) {
                boolean checked = isFirstClick;
                Logger.d(TAG, "onOkBtnClick isFirstClick:" + checked);
                if (checked) {
                    mRootGuide.showLoading(R.string.root_switch_loading);
                    switchFolderProperty(paths, true);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_guide_ok_all_netdisk_normal_album");
                } else {
                    mRootGuide.dismiss();
                    mGuideView.showSwitchResult(mSwitchSuccessPath, true);
                }
            }

            @Override
            public void onCancelBtnClick() {
                Logger.d(TAG, "onCancelBtnClick");
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_guide_close_all_netdisk_normal_album");
            }
        });
        activity = mGuideView.getActivity();
        mRootGuide.createDialog(activity);
        // The content is set after createDialog(activity), so the dialog must already exist when
        // showWithText runs.
        mRootGuide.showWithText(R.string.guide_context_text, R.string.guide_context_text_desc, R.string.root_all_switch);
        // Written as soon as the dialog shows, not when it closes, so closing without switching
        // still counts as guided.
        AppConfig4.getInstance().putBoolean("config_main_page_already_guide", true);
        AppConfig4.getInstance().commit();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_guide_all_netdisk_normal_album");
    }

    /**
     * For the root dialog, successCount fills the normal_album_set_ok format; a count of 3 puts 3
     * into that text. If the Activity is gone, only the path is stored and the dialog text stays
     * as it was. For a sub-folder, the header is removed and the result shown.
     */
    private void setSuccess(boolean useRoot, final String successPath, int successCount) {
        if (useRoot) {
            mSwitchSuccessPath = successPath;
            Activity activity = mGuideView.getActivity();
            if (activity == null) {
                return;
            }
            String text = activity.getString(R.string.normal_album_set_ok, successCount);
            mRootGuide.updateText(text, R.string.finish_desc_text, R.string.confirm_guide);
        } else {
            showHeadGuide(false);
            mGuideView.showSwitchResult(successPath, false);
        }
    }

    /**
     * The root dialog is closed only for root requests. The header is always removed, and the
     * failure dialog shows only while the Activity exists.
     */
    private void setFail(boolean useRoot) {
        if (useRoot) {
            mRootGuide.dismiss();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("fail_guide_all_netdisk_normal_album");
        }
        showHeadGuide(false);
        final Activity activity = mGuideView.getActivity();
        if (activity == null) {
            return;
        }
        CommonDialog2 mFailDialog = new CommonDialog2();
        Dialog dialog = mFailDialog.buildOneButtonDialog(activity,
                activity.getString(R.string.alert_title),
                activity.getString(R.string.switch_property_fail), activity.getString(R.string.know_it));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Also called by the receiver itself, so the broadcast is handled once.
     */
    public void unRegister() {
        if (mCardBagReceiver != null) {
            LocalBroadcastManager.getInstance(mContext)
                    .unregisterReceiver(mCardBagReceiver);
            mCardBagReceiver = null;
        }
    }

    /**
     * Restarting an existing loader reruns the query with the current mCurrentPath instead of
     * returning the old cursor.
     */
    private void startLoader(final int loaderId) {
        if (mLoaderManager.getLoader(loaderId) == null) {
            mLoaderManager.initLoader(loaderId, null, this);
        } else {
            mLoaderManager.restartLoader(loaderId, null, this);
        }
    }

    private void destroyLoader(int loaderId) {
        mLoaderManager.destroyLoader(loaderId);
    }

    /**
     * Stores false so the next presenter reads false and waits for the finish broadcast again.
     */
    private void resetBoardConfig() {
        Logger.d(TAG, "resetBoardConfig mCanShowRootGuide:" + mCanShowRootGuide);
        AppConfig4.getInstance().putBoolean("config_card_bag_guide_finish", false);
        AppConfig4.getInstance().commit();
    }

    /**
     * Clicks on the header itself are cleared; only its tv_change child is handled, through
     * onClick.
     */
    public void onInitFastGuideView() {
        mFastGuideView = LayoutInflater.from(mContext).inflate(R.layout.filelist_fast_change_album_header, null);
        mFastGuideView.setOnClickListener(null);
    }

    /**
     * Adding again removes the earlier copy first, so the list never holds two quick-switch
     * headers, and tv_change is bound again each time.
     */
    public void showFastGuideView(boolean isShow) {
        if (isShow) {
            if (hasFastGuideView) {
                mGuideView.removeHeaderView(mFastGuideView);
            }
            hasFastGuideView = true;
            mFastGuideView.findViewById(R.id.tv_change).setOnClickListener(this);
            mGuideView.addHeaderView(mFastGuideView);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_filelist_to_property_count");
        } else {
            if (hasFastGuideView) {
                mGuideView.removeHeaderView(mFastGuideView);
            }
        }
    }

    /**
     * Inner class, so it shares the outer presenter's loading dialog; base is the presenter passed
     * at construction.
     */
    private class SetFilePropertyReceiver extends BaseResultReceiver<NetdiskGuidePresenter> {

        private final boolean mIsRootGuide;

        SetFilePropertyReceiver(final NetdiskGuidePresenter base, final Handler handler, boolean guide) {
            super(base, handler, null);
            mIsRootGuide = guide;
        }

        @Override
        protected void onSuccess(final NetdiskGuidePresenter base, final Bundle resultData) {
            super.onSuccess(base, resultData);
            // A missing result bundle yields a null path and a count of 0, which still reach
            // setSuccess.
            String successPath = resultData == null ? null : resultData
                    .getString("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH");
            int successCount = resultData == null ? 0 : resultData
                    .getInt("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT");
            Logger.d(TAG, "successPath:" + successPath + " ,successCount:" + successCount);
            base.setSuccess(mIsRootGuide, successPath, successCount);
            if (mLoadingDialogHelper != null) {
                mLoadingDialogHelper.dismissLoading();
            }
            // Reports online task 1 as 100 done after any successful switch, root or sub-folder.
            OnlineTaskCaller.updateProgress(base.mGuideView.getActivity(), 1, 100);
        }

        @Override
        protected boolean onFailed(final NetdiskGuidePresenter base, final ErrorType errorType, final int statusCode,
                                   final Bundle resultData) {
            if (mLoadingDialogHelper != null) {
                mLoadingDialogHelper.dismissLoading();
            }
            // The failure UI runs before the base class handles the error; the value returned is
            // the inverse of the base result.
            base.setFail(mIsRootGuide);
            return !super.onFailed(base, errorType, statusCode, resultData);
        }
    }

    /**
     * Reports the path given at construction rather than a path read from the result, and shows no
     * failure dialog.
     */
    private class SetSingleFilePropertyReceiver extends BaseResultReceiver<NetdiskGuidePresenter> {


        private String mPath;

        SetSingleFilePropertyReceiver(final NetdiskGuidePresenter base, final Handler handler, String path) {
            super(base, handler, null);
            mPath = path;

        }

        @Override
        protected void onSuccess(final NetdiskGuidePresenter base, final Bundle resultData) {
            super.onSuccess(base, resultData);
            if (mLoadingDialogHelper != null) {
                mLoadingDialogHelper.dismissLoading();
            }
            mGuideView.showSwitchResult(mPath, false);
        }

        @Override
        protected boolean onFailed(final NetdiskGuidePresenter base, final ErrorType errorType, final int statusCode,
                                   final Bundle resultData) {
            if (mLoadingDialogHelper != null) {
                mLoadingDialogHelper.dismissLoading();
            }
            return !super.onFailed(base, errorType, statusCode, resultData);
        }
    }

    /**
     * The no-remind flag is stored per folder, under a key ending in the Base64 form of the path.
     * The dialog shows only when that flag is unset and the path names a hardware folder. The
     * checkbox writes the flag for this path.
     */
    public void showHardwareGuideView(final Activity activity, final String path) {
        boolean noRemind = AppConfig4.getInstance().getBoolean(
                "key_personal_tag_hardware_no_remind_checked" + Base64Util.encode(path));
        if (noRemind) {
            return;
        }

        boolean isHardware = isHardwareDir(activity, path);
        if (!isHardware) {
            return;
        }

        NewVersionDialog.NewVersionDialogBuilder builder = new NewVersionDialog.NewVersionDialogBuilder(activity);
        builder.setTitleRes(R.string.hardware_upgrade_title);
        int hardware_upgrade_desc = R.string.hardware_upgrade_desc;
        builder.setContentTextRes(hardware_upgrade_desc);
        builder.setSetDefaultTextRes(R.string.hardware_upgrade_no_remind);
        builder.setConfirmTextRes(R.string.hardware_upgrade_ok);
        builder.setConfirmTextColor(R.color.new_dialog_blue_color);
        builder.setCancelTextRes(R.string.hardware_upgrade_perview);
        builder.setCheckBoxListener(
                new NewVersionDialog.OnCheckBoxChangeListener() {
                    @Override
                    public void onChange(boolean isChecked) {
                        AppConfig4.getInstance().putBoolean(
                                "key_personal_tag_hardware_no_remind_checked" + Base64Util.encode(path), isChecked);
                    }
                });
        builder.setConfirmListener(
                new NewVersionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        ActivityStarter.openDeviceListActivity(activity);
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("hardware_upgrade_dialog_yes_click");
                    }
                }
        );
        builder.setCancelListener(new NewVersionDialog.OnClickListener() {
            @Override
            public void onClick() {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("hardware_upgrade_dialog_no_click");
            }
        });
        builder.show();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_hardware_upgrade_dialog_count");
    }

    /**
     * Exact, case-sensitive match against the hardware_name string array; any other path,
     * including one that differs only in case, returns false.
     */
    private boolean isHardwareDir(Activity activity, String path) {
        boolean isHardware = false;
        String[] hardNames = activity.getResources().getStringArray(R.array.hardware_name);
        for (int i = 0; i < hardNames.length; i++) {
            if (path.equals(hardNames[i])) {
                isHardware = true;
                break;
            }
        }
        return isHardware;
    }
}
