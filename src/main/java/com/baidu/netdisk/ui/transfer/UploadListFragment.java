/*
 * Upload tab of the transfer list: it gives the parent list fragment upload-specific content URIs,
 * projections, an adapter and task operations, and adds upload-only UI around them. A
 * storage-space checker, built with the fragment, posts used and total quota to the main thread.
 * There the storage text row is updated and the total is written into the activity-scoped
 * TransferFeedbackViewModel, which the bottom guide observer reads. The checker runs each time the
 * failed or finished task loader delivers data, and is released in onDestroy together with the
 * no-network handler and the adapter's listeners. The edit toolbar buttons are enabled by
 * refreshBottomBar from the adapter's checked counts, and onClick logs a statistic for each edit
 * action.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ServerConfigParams;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.business.guide.GuideCallback;
import com.baidu.netdisk.cloudfile.constant.CloudConstants;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.transfer.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.CommonFileApiFacade;
import com.baidu.netdisk.component.transfer.caller.FeedbackAndAccountCaller;
import com.baidu.netdisk.component.transfer.caller.ImageApiCaller;
import com.baidu.netdisk.component.transfer.caller.NotificationCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilConstantCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilDialogCaller;
import com.baidu.netdisk.component.transfer.caller.TransferCaller;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.AsyncTaskJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.transmitter.TransmitterManager;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker;
import com.baidu.netdisk.util.ToastUtils;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.youth.ui.YouthFragment;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.List;

public class UploadListFragment extends TransferListFragment {

    /**
     * Stored into mType by both constructors to mark this list as the upload one.
     */
    private static final int UPLOAD_FRAGMENT_TYPE = 1;
    private Button mEditToolsDownloadButton;
    private Button mEditToolsShareButton;
    private Button mEditToolsInfoButton;
    public Dialog mBackupGroupTipDialog;
    private ViewGroup mBottomGuideViewGroup;
    /**
     * Decides whether the upload guide may be shown, and is told in onClose once that guide has
     * been dismissed.
     */
    private final BusinessGuideShowStrategy mBusinessGuideShowStrategy = new BusinessGuideShowStrategy();

    /**
     * Created lazily in onCreateView and registered with HandlerRegistry; it stays registered
     * until onDestroy.
     */
    private NoNetHandler mNoNetHandler;
    private TextView storageInfoTextView;

    /**
     * The callback may run off the main thread, so it reposts to the main looper before touching
     * views. It is built during field initialization, before any view exists, so updateStorageInfo
     * must tolerate a missing TextView.
     */
    private final IStorageSpaceChecker storageSpaceChecker = CommonApiFacade.getStorageSpaceChecker(
            CommonApiFacade.getSpaceOfCloudType(),
            (usedSize, totalSize) -> {
                new Handler(Looper.getMainLooper()).post(() -> updateStorageInfo(usedSize, totalSize));
                return null;
            });

    @Override
    protected void clearStatusBar() {
        // Notification 1005 is removed only when the upload status bar reports completion, so an
        // in-progress upload notification stays.
        if(NotificationCaller.isUploadStatusBarComplete()) {
            NotificationCaller.clearStatusBar(getContext(), 1005);
        }
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep a destroyed
     * fragment alive.
     */
    private static class NoNetHandler extends Handler {

        private WeakReference<UploadListFragment> mWeakReference;

        public NoNetHandler(UploadListFragment fragment) {
            this.mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadListFragment fragment = mWeakReference.get();
            // A message that arrives after the fragment was collected, or while it is being
            // destroyed, is dropped.
            if (fragment == null || fragment.isDestroying()) {
                return;
            }

            // Only 5015 is acted on; every other code falls through to default and is ignored.
            switch (msg.what) {
                // 断网消息
                case 5015:
                    Logger2.d("wwwwwww", "监听到断网了");
                    fragment.onNoNet();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 传输列表是否为空
     * @return 是否为空
     */
    @Override
    protected boolean isEmpty() {
        // 根据实际展示的任务列表项判定是否为空
        TransferTaskAdapter transferTaskAdapter = (TransferTaskAdapter) mTransferList.getExpandableListAdapter();
        // Uses the adapter's item count, so a list whose rows are not shown counts as empty even
        // if the database still holds tasks.
        return transferTaskAdapter.getAllItemSize() == 0;
    }

    /**
     * 展示列表数据
     */
    @Override
    protected void showListView() {
        // While the initial view state is still active, the list is not revealed.
        if(mIsInitViewState) {
            return;
        }

        // The youth build keeps whatever empty text the parent set; other builds show the
        // upload-specific empty message.
        if(!isYouthPackage) {
            mEmptyView.setLoadNoData(R.string.transfer_upload_list_empty);
        }

        super.showListView();
    }

    /**
     * Package-private factory that returns a fresh upload list built by the default constructor.
     */
    static TransferListFragment createTransferListFragment() {
        return new UploadListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list_upload;
    }

    @Override
    protected TransferTaskAdapter initAdapter(Activity activity) {
        // The fragment is both the adapter's owner and its listener, so adapter callbacks come
        // back to the overrides in this class.
        UploadTaskAdapter mUploadTaskAdapter = new UploadTaskAdapter(activity, this);
        mUploadTaskAdapter.setListener(this);
        return mUploadTaskAdapter;
    }

    @Override
    protected int getListViewId() {
        return R.id.upload_task_list_view;
    }

    @Override
    protected Uri getFailedTaskUri(String whereSql) {
        return UploadContract.UploadTasks.failedUri(whereSql);
    }

    @Override
    protected Uri getFinishedTaskUri(String whereSql) {
        // The finished query passes true as a second argument, unlike the failed and processing
        // URIs.
        return UploadContract.UploadTasks.finishedUri(whereSql, true);
    }

    @Override
    protected Uri getProcessingTaskUri(String whereSql) {
        return UploadContract.UploadTasks.processingUri(whereSql);
    }

    @Override
    protected String[] getTaskProjection() {
        return TransferContract.Tasks.CommonQuery.PROJECTION;
    }

    @Override
    protected String[] getProcessingTaskProjection() {
        return UploadContract.UploadTasks.ProcessingQuery.COLUMNS;
    }

    @Override
    protected String[] getFailedTaskProjection() {
        return UploadContract.UploadTasks.FailedQuery.COLUMNS;
    }

    @Override
    protected String[] getFinishedTaskProjection() {
        return UploadContract.UploadTasks.FinishedQuery.COLUMNS;
    }

    public UploadListFragment() {
        // Both constructors set the same type, so a list made by either is treated as the upload
        // list.
        mType = UPLOAD_FRAGMENT_TYPE;
    }

    public UploadListFragment(ITransferYoua youa) {
        super(youa);
        mType = UPLOAD_FRAGMENT_TYPE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a redraw so progress shown before the pause is refreshed.
        this.mTransferList.invalidate();

        sendBackUpShow();
    }

    /**如果自动备份开关打开，则发送自动备份文件夹显示次数统计 */
    private void sendBackUpShow() {
        // The count is recorded on every resume while backup is enabled, not once per session.
        if (mAlbumBackupOption.isEnabled()) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("backup_item_upload_page_show_count");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler is registered once, before the first view is built, and unregistered in
        // onDestroy; recreated views reuse that single registration.
        if (mNoNetHandler == null) {
            mNoNetHandler = new NoNetHandler(this);
            HandlerRegistry.registerHandler(mNoNetHandler);
        }

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The storage row is wired here, then hidden in the youth build and again in enterprise
        // space; the enterprise check runs last, so it wins.
        storageInfoTextView = v.findViewById(R.id.storage_space_info);
        LinearLayout linearLayout = v.findViewById(R.id.storage_space_info_layout);
        linearLayout.setOnClickListener(view -> goToSpaceManagement(getActivity()));
        linearLayout.setVisibility(isYouthPackage ? View.GONE : View.VISIBLE);

        if(EnterpriseSpaceUtils.isEnterpriseSpace()){
            v.findViewById(R.id.storage_space_info_layout).setVisibility(View.GONE);
        }

        // Must be assigned before showBottomBusinessGuide, because getBottomViewStub returns null
        // while this group is unset.
        mBottomGuideViewGroup = (ViewGroup) findViewById(R.id.ll_bottom_guide);
        showBottomBusinessGuide();
        return v;
    }

    private void showBottomBusinessGuide() {
        // The youth build shows neither guide.
        if (isYouthPackage) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            TransferFeedbackViewModel model = new ViewModelProvider(activity).get(TransferFeedbackViewModel.class);
            // Observed with the activity as lifecycle owner, so the observer lives as long as the
            // activity, not this view. It shows the guide only if the flag is true and
            // updateStorageInfo has already stored a download size; with a true flag and size
            // 2048, the guide receives quota_size 2048.
            model.getCanSpeedUp().observe(activity, isRequest -> {
                Long downloadSize = model.getDownloadSize().getValue();
                Logger2.d("TransferListFragment", "isRequest:" + isRequest + "size:" + downloadSize);
                if (isRequest && downloadSize != null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("quota_size", downloadSize);
                    BusinessGuideCaller.showPresidentGuide(UploadListFragment.this, 1, data,
                            getBottomViewStub(), new GuideCallback() {
                                @Override
                                public void onGuideShown(View view, ComponentCallbacks component) {
                                    // Clears the fetch listener on the shown block guide
                                    // component.
                                    if (component instanceof BlockGuideComponent) {
                                        ((BlockGuideComponent) component).setFetchListener(null);
                                    }
                                }

                                @Override
                                public void onClose() {
                                    // Each getBottomViewStub call empties the group and adds a new
                                    // stub, so these calls remove the shown guide and leave a
                                    // hidden, empty stub.
                                    if (getBottomViewStub() != null) {
                                        getBottomViewStub().setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            });
        }
        // The second guide does not depend on the first; both go through getBottomViewStub, so
        // whichever is shown later replaces the other in the bottom group.
        if (!mBusinessGuideShowStrategy.shouldShowUploadGuide()) {
            return;
        }

        JsonObject data = new JsonObject();
        data.addProperty(getGuideAction(), TransferCaller.getGuideRequestVideoUploadSelectAll());
        data.addProperty(getConfigType(), 1);
        BusinessGuideCaller.showPresidentGuide(UploadListFragment.this, 6, data, getBottomViewStub(),
                new GuideCallback() {
                    @Override
                    public void onClose() {
                        // The strategy is told only on close, so a guide that was shown but never
                        // closed may be shown again.
                        mBusinessGuideShowStrategy.recordUploadGuideShown();
                        UBCStatistics.onEventStatistics("4548",
                                "translist",
                                "clk",
                                "upload_page",
                                "ysbfsp_close",
                                null);
                    }

                    @Override
                    public void onGuideShown(View view, ComponentCallbacks component) {
                        UBCStatistics.onEventStatistics("4548",
                                "translist",
                                "display",
                                "upload_page",
                                "ysbfsp_show",
                                null);
                    }
                });
    }

    /**
     * Returns null when the activity is gone or finishing, or the group is unset. Otherwise it
     * clears any earlier guide view and returns a fresh stub attached to the group.
     */
    private ViewStub getBottomViewStub() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || mBottomGuideViewGroup == null) {
            return null;
        }
        mBottomGuideViewGroup.removeAllViews();
        ViewStub viewStub = new ViewStub(activity);
        mBottomGuideViewGroup.addView(viewStub);
        return viewStub;
    }

    @Override
    protected int operateTask(int what) {
        // A new scheduler, bound to the current account's bduss and uid, is built for every call.
        UploadTaskScheduler scheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        // 102 starts, 100 pauses and 101 resumes all tasks. 105 removes the adapter's checked
        // tasks, passing false as the second argument. 107 clears failed tasks through
        // TransferStorageOperator and then disables TransmitterManager. Other codes do nothing,
        // and the code is returned unchanged in every case.
        switch (what) {
            case 102:
                scheduler.startAllTasks();
                break;

            case 100:
                scheduler.pauseAllTasks();
                break;

            case 101:
                scheduler.resumeAllTasks();
                break;

            case 105:
                TransferTaskAdapter currentTaskAdapter = getCurrentShowTaskAdapter();
                // Case 105 requires an adapter to be showing, since its checked list is read
                // directly.
                scheduler.removeTask(currentTaskAdapter.getCheckedList(), false);
                break;

            case 107:
                TransferStorageOperator storageOperator = new TransferStorageOperator(AccountUtils.getInstance().getBduss());
                storageOperator.clearFailedTasks();
                TransmitterManager.getInstance().setEnabled(false);
                break;

            default:
                break;
        }
        return what;
    }

    @Override
    protected void showEditToolsBox() {
        super.showEditToolsBox();
    }

    @Override
    public void onClearFinishedClick() {
        // Asks for confirmation first instead of acting at once.
        this.clearFinishedWithDialogConfirm();
    }

    @Override
    public void onSingKilTipBtnClick(int type) {
        super.onSingKilTipBtnClick(type);

        // Types 2 and 3 each pick a specific from-type and statistic key. Any other type keeps the
        // default from-type and records nothing, yet the bind activity is still started.
        int fromType = SingkilConstantCaller.getFromDefault();
        String ubcKey = "";
        if (type == 2) {
            fromType = SingkilConstantCaller.getFromBindSingkilTipUpTransmmiterType();
            ubcKey = "click_ok_bind_singkil_tip_up_transmitter";
        } else if (type == 3) {
            fromType = SingkilConstantCaller.getFromBuySingkilTipUpTransmmiterType();
            ubcKey = "click_ok_buy_singkil_tip_up_transmitter";
        }

        // Started with 60 and the chosen from-type for every type.
        SingkilDialogCaller.startBindSingkilActivity(getActivity(), 60, fromType);

        if (!TextUtils.isEmpty(ubcKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(ubcKey);
        }
    }

    @Override
    public void onSingKilTipCloseClick(int type) {
        super.onSingKilTipCloseClick(type);

        // Mirrors onSingKilTipBtnClick: only types 2 and 3 produce a close statistic.
        String ubcKey = "";
        if (type == 2) {
            ubcKey = "click_close_bind_singkil_tip_up_transmitter";
        } else if (type == 3) {
            ubcKey = "click_close_buy_singkil_tip_up_transmitter";
        }

        if (!TextUtils.isEmpty(ubcKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(ubcKey);
        }
    }

    @Override
    public void reportShowBindSingkilTip() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("show_bind_singkil_tip_up_transmitter");
    }

    @Override
    public void reportShowBuySingkilTip() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("show_buy_singkil_tip_up_transmitter");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        Activity activity = getActivity();
        // The title bar is refreshed only when this fragment is the tab being shown, or in the
        // youth build when it sits inside YouthFragment, so a load on a background tab does not
        // redraw the title.
        if (activity != null && activity instanceof TransferListTabActivity) {
            TransferListTabActivity transferListTabActivity = (TransferListTabActivity) activity;
            if (transferListTabActivity.getCurrentFragment() instanceof UploadListFragment) {
                refreshTittleBar();
            }
        }
        if (isYouthPackage && getParentFragment() instanceof YouthFragment) {
            refreshTittleBar();
        }

        int loadId = loader.getId();
        // Space is re-checked only after the failed or finished task loaders deliver, not the
        // processing one; the result comes back later through the checker callback.
        if (loadId == mFailedTaskLoaderId
                || loadId == mFinishedTaskLoaderId) {
            Logger2.d("TransferListFragment", "check space by upload list");
            if (storageSpaceChecker == null) {
                return;
            }
            storageSpaceChecker.checkSpace();
        }
    }

    @Override
    protected Uri getUri() {
        // Scoped to the current account's bduss, so a different login sees its own tasks.
        return UploadContract.UploadTasks.uriForBduss( AccountUtils.getInstance().getBduss());
    }

    @Override
    protected String[] getProjection() {
        // Three columns: the local path, the transmitter type and the remote path.
        return new String[] {
                "local_url",
                "transmitter_type",
                "remote_url"
        };
    }

    @Override
    protected int getType() {
        return ImageApiCaller.getImagePagerActivity2TaskImage();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in this order: the parent first, then the no-network handler, then the
        // upload adapter's backup and compress listeners, and finally the space checker.
        super.onDestroy();
        if (mNoNetHandler != null) {
            HandlerRegistry.unregisterHandler(mNoNetHandler);
        }
        TransferTaskAdapter currentTaskAdapter = getCurrentShowTaskAdapter();
        // Only an UploadTaskAdapter has these listeners to remove, so any other adapter is
        // skipped.
        if (currentTaskAdapter != null && currentTaskAdapter instanceof UploadTaskAdapter) {
            UploadTaskAdapter adapter = (UploadTaskAdapter) currentTaskAdapter;
            adapter.unregisterBackupListeners();
            adapter.removeCompressListener();
        }
        if (storageSpaceChecker != null) {
            storageSpaceChecker.release();
        }
    }

    @Override
    protected void bindView() {
        // Every edit tool starts visible but disabled, and refreshBottomBar enables them once
        // tasks are checked. The youth feedback tool is hidden in this list.
        super.bindView();
        mEditToolsDownloadButton = (Button) findViewById(R.id.edit_tools_download);
        mEditToolsDownloadButton.setVisibility(View.VISIBLE);
        mEditToolsDownloadButton.setOnClickListener(this);
        mEditToolsDownloadButton.setEnabled(false);
        mEditToolsShareButton = (Button) findViewById(R.id.edit_tools_share_btn);
        mEditToolsShareButton.setOnClickListener(this);
        mEditToolsShareButton.setVisibility(View.VISIBLE);
        mEditToolsShareButton.setEnabled(false);
        mEditToolsDeleteBtn.setVisibility(View.VISIBLE);
        mEditToolsDeleteBtn.setEnabled(false);
        mEditToolsInfoButton = (Button) findViewById(R.id.edit_tools_detail);
        mEditToolsInfoButton.setOnClickListener(this);
        mEditToolsInfoButton.setVisibility(View.VISIBLE);
        mEditToolsInfoButton.setEnabled(false);
        mEditToolsFeedBackYouth.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The help and backup buttons act only when the upload adapter is showing. Share, detail
        // and download are handled here, while delete and feedback go to the parent first. Every
        // edit action logs a statistic tagged upload.
        if(id == R.id.left_text_and_icon_layout) {
            TransferTaskAdapter mTaskAdapter = getCurrentShowTaskAdapter();
            if (mTaskAdapter instanceof UploadTaskAdapter) {
                // 显示帮助对话框
                showTipsDialog();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("auto_backup_tip_click");
            }
        } else if (id == R.id.transfer_right_text) {
            // 处理备份按钮的响应
            TransferTaskAdapter mTaskAdapter = getCurrentShowTaskAdapter();
            if (mTaskAdapter instanceof UploadTaskAdapter) {
                // 启动备份设置页面
                AlbumBackupCaller.startCommonBackupSettingActivity(getActivity(), "uploadList");
            }
        } else if (id == R.id.edit_tools_share_btn) {
            //分享
            this.shareSelectedFiles();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "share_operation", "upload");
        } else if (id == R.id.edit_tools_detail) {
            //详情点击
            this.showSelectedFileDetail();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "descrip_operation", "upload");
        } else if (id == R.id.edit_tools_download || id == R.id.edit_tools_download_youth) {
            this.downloadSelectedFiles();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "download_operation", "upload");
        } else if(id == R.id.edit_tools_delete_btn || id == R.id.edit_tools_delete_youth) {
            super.onClick(v);
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "delete_operation", "upload");
        } else if (id == R.id.edit_tools_feed_back) {
            super.onClick(v);
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "feedback_operation", "upload");
        } else {
            super.onClick(v);
        }
    }

    /**
     * 多选操作栏下载
     */
    private void downloadSelectedFiles() {
        // The waiting dialog is shown before the background conversion starts and is dismissed in
        // handleResult on both outcomes.
        new AsyncTaskJob("TransferDownloadJob") {

            @Override
            protected Object doInBackground(Object[] params) {
                return loadFiles((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object cloudFiles) {
                // onPostExecute only casts the result and hands it off; handleResult does the
                // work.
                handleResult((List<CloudFile>) cloudFiles);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                String showString = getContext().getString(R.string.waiting);
                showDialog(null, showString);
            }

            protected List<CloudFile> loadFiles(Void... v) {
                return convertTaskFilesToCloudFiles();
            }

            protected void handleResult(List<CloudFile> files) {
                // Calls the job's inherited onPostExecute, not this override, so it does not
                // recurse.
                super.onPostExecute(files);
                FragmentActivity activity = getActivity();
                // A null or empty list, or a missing activity, shows the moved-or-deleted toast
                // instead of starting a download.
                if (activity != null && files != null && !files.isEmpty()) {
                    CommonFileApiFacade.executeDownloadSelectionFunction(activity, files);
                } else {
                    UploadListFragment.this.showFileMoveOrDeleteToast(files);
                }
                UploadListFragment.this.dismissDialog();
            }
        }.execute((Void[]) null);
    }

    /**
     * 显示备份组帮助对话框
     */
    public void showTipsDialog() {
        // Built once and kept in the field, so later calls only show the same dialog again.
        if (mBackupGroupTipDialog == null) {
            mBackupGroupTipDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
            mBackupGroupTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window win = mBackupGroupTipDialog.getWindow();
            if (win != null) {
                // Anchored to the bottom, full width, with height fitting its content and the
                // decor padding removed.
                win.setGravity(Gravity.BOTTOM);
                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = win.getAttributes();
                if (lp == null) {
                    lp = new WindowManager.LayoutParams();
                }
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
            }

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.dialog_transfer_backup_group_tip, null);
            TextView questionBtn = (TextView)view.findViewById(R.id.question_button);
            TextView understandBtn = (TextView)view.findViewById(R.id.understand_button);
            ImageView closeImgBtn = (ImageView)view.findViewById(R.id.tips_close);

            TextView positionText = (TextView) view.findViewById(R.id.backup_position_text);
            // The backup path constant is formatted into the position text.
            String positionString = getActivity().getResources().getString(R.string.backup_come_tips_conterxt, CloudConstants.BACKUP_PATH);
            positionText.setText(positionString);

            // The close icon and the understand button both go through dismissBackupTipDialog, so
            // both show the thanks toast.
            closeImgBtn.setOnClickListener(view1 -> dismissBackupTipDialog());

            questionBtn.setOnClickListener(view12 -> {
                // Opens the feedback page from the activity and records the question click.
                getActivity().startActivity(FeedbackAndAccountCaller.getStartFapIntent(getActivity()));
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("auto_backup_tip_question_click");
            });

            understandBtn.setOnClickListener(view13 -> {
                dismissBackupTipDialog();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("auto_backup_tip_ok_click");
            });

            mBackupGroupTipDialog.setContentView(view);
        }

        mBackupGroupTipDialog.show();
    }

    public void dismissBackupTipDialog() {
        // The toast appears only when the dialog is actually showing, so repeated dismiss calls
        // stay silent.
        if (mBackupGroupTipDialog != null && mBackupGroupTipDialog.isShowing()) {
            ToastUtils.showToast(R.string.backup_introduce_thanks_for_your_affirmation);
            mBackupGroupTipDialog.dismiss();
        }
    }

    public void onNoNet() {
        Logger2.d("wwwwwww", "监听到断网了");

        TransferTaskAdapter currentTaskAdapter = getCurrentShowTaskAdapter();
        // Redraws rows only when the upload adapter is showing, so their state reflects the lost
        // connection; any other adapter is left alone.
        if (currentTaskAdapter == null || !(currentTaskAdapter instanceof UploadTaskAdapter)) {
            return;
        }

        ((UploadTaskAdapter) currentTaskAdapter).notifyDataSetChanged();
    }


    /**
     * 跳转到空间管理页面
     */
    private static void goToSpaceManagement(Activity activity) {
        // Does nothing in the youth build, when the activity is null, finishing or destroyed, or
        // when no intent can be built.
        if (isYouthPackage) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The target URL is the manageSpaceUrl from the capacity-bar server config, passed through
        // getBusinessStaticsUrl.
        Intent intent = CommonApiFacade.getRichMediaActivityStartIntent(activity,
                TransferCaller.getBusinessStaticsUrl(new ServerConfigParams(ServerConfigKey.getConfigValue
                        (ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG)).manageSpaceUrl));
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    private void updateStorageInfo(long usedSpace, long totalSpace) {
        // The checker can report before onCreateView has assigned the view; such a result is
        // dropped, including the ViewModel update below.
        if (storageInfoTextView == null) {
            return;
        }

        // A zero total cannot be shown as a quota, so both figures are replaced with a dash and
        // the ViewModel is left untouched.
        if (totalSpace == 0) {
            storageInfoTextView.setText(String.format(BaseApplication.mContext.getString(R.string.transfer_list_storage_netdisk), "-", "-"));
            return;
        }

        // With used 1024 and total 2048, both are formatted by FileSizeUtils and placed into the
        // string. 2048 is then stored as the download size that the guide observer reads.
        String used = FileSizeUtils.formatFileSize(usedSpace);
        String total = FileSizeUtils.formatFileSize(totalSpace);
        storageInfoTextView.setText(String.format(BaseApplication.mContext.getString(R.string.transfer_list_storage_netdisk), used, total));
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            TransferFeedbackViewModel model = new ViewModelProvider(activity).get(TransferFeedbackViewModel.class);
            model.getDownloadSize().setValue(totalSpace);
            // A used size of zero or below also marks the reward as completed.
            if (usedSpace <= 0) {
                model.getRewardCompleted().setValue(true);
            }
        }
    }

    @Override
    protected void refreshBottomBar() {
        TransferTaskAdapter.CheckedCountDetail countDetail = getCurrentShowTaskAdapter().getCheckedCountDetail();
        // Zero checked disables every tool. One checked always enables delete, and enables
        // download, share and detail only if that task is finished. Several checked enable delete,
        // enable download and share only when all are finished, and always disable detail; for
        // example, 3 checked with 2 finished leave only delete enabled.
        if(0 == countDetail.total) {
            mEditToolsDownloadButton.setEnabled(false);
            mEditToolsShareButton.setEnabled(false);
            mEditToolsDeleteBtn.setEnabled(false);
            mEditToolsInfoButton.setEnabled(false);
            mEditToolsDeleteYouth.setEnabled(false);
            mEditToolsDownloadYouth.setEnabled(false);
        } else if(1 == countDetail.total) {
            // 选中一个时，只有已完成的任务可下载、分享和查看详情
            if(countDetail.finishedCount == countDetail.total) {
                mEditToolsDownloadButton.setEnabled(true);
                mEditToolsDownloadYouth.setEnabled(true);
                mEditToolsShareButton.setEnabled(true);
                mEditToolsInfoButton.setEnabled(true);
            } else {
                mEditToolsDownloadButton.setEnabled(false);
                mEditToolsDownloadYouth.setEnabled(false);
                mEditToolsShareButton.setEnabled(false);
                mEditToolsInfoButton.setEnabled(false);
            }
            mEditToolsDeleteBtn.setEnabled(true);
            mEditToolsDeleteYouth.setEnabled(true);
        } else {
            // 选中的超过一个，只要不是完成状态，就不能下载或分享
            if(countDetail.finishedCount == countDetail.total) {
                mEditToolsDownloadButton.setEnabled(true);
                mEditToolsDownloadYouth.setEnabled(true);
                mEditToolsShareButton.setEnabled(true);
            } else {
                mEditToolsDownloadButton.setEnabled(false);
                mEditToolsDownloadYouth.setEnabled(false);
                mEditToolsShareButton.setEnabled(false);
            }
            mEditToolsDeleteBtn.setEnabled(true);
            mEditToolsDeleteYouth.setEnabled(true);
            mEditToolsInfoButton.setEnabled(false);
        }
    }

    private void clearFinishedWithDialogConfirm() {
        DialogBuilder builder = new DialogBuilder();
        builder.showConfirm(
                getActivity(),
                getString(R.string.push_transferlist_delete_dialog_title1),
                getString(R.string.backup_delete_tips),
                getString(R.string.ok),
                getString(R.string.cancel)
        );
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // 107 is the operation code that operateTask handles by clearing failed tasks and
                // disabling the transmitter.
                UploadListFragment.this.startMultiOperate(107);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }

    @Override
    protected int getTransferSourceType() {
        return 0;
    }

    @Override
    protected String getFromPage() {
        // Page tag returned to the parent for this list.
        return "from_transfer_upload";
    }
}
