/*
 * Shows the download tab of the transfer list: the processing, failed and finished download tasks,
 * with a footer that shows phone storage use and a label that shows the default download folder.
 * The base TransferListFragment runs the loaders and the list, and this subclass supplies the
 * content URIs, projections, layout and adapter it queries. It also maps the bottom edit-bar
 * buttons to share, detail, delete and feedback, and runs batch actions through operateTask, which
 * reaches download-manager, P2P and record cleanup. A ProbationaryPresenter reports trial state;
 * this fragment passes it to the adapter and to an activity-scoped TransferTopViewModel. A storage
 * checker pushes space figures back onto the main thread for the footer.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.ImageApiCaller;
import com.baidu.netdisk.component.transfer.caller.NotificationCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilConstantCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilDialogCaller;
import com.baidu.netdisk.component.transfer.caller.DownloadManagerFacade;
import com.baidu.netdisk.component.transfer.caller.CommonFileApiFacade;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.download.base.caller.DataPackCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.AsyncTaskJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.dialog.CheckDialogBuilder;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker;
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView;
import com.baidu.netdisk.ui.transfer.subtransfer.SubTransferFile;
import com.baidu.netdisk.ui.transfer.subtransfer.TransferDirHelper;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.youth.ui.YouthFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下载列表页面
 */
public class DownloadListFragment extends TransferListFragment implements IProbationView {

    public static final String TAG = "DownloadListFragment";

    /**
     * Type code that both constructors assign to the inherited mType.
     */
    private static final int DOWNLOAD_FRAGMENT_TYPE = 2;

    private TextView transferDownloadPath;

    /**
     * Prefix that setShareButtonEnable checks for: a selected task whose remote URL starts with it
     * blocks sharing.
     */
    private static final String HTTP = "http";

    private TextView storageInfoTextView;

    private Button mEditToolsShareButton;

    private Button mEditToolsInfoButton;

    /**
     * Refreshed in onResume and handed to delFiles after a delete, so both use the same P2P state.
     */
    private final P2PManager mP2PManager = new P2PManager();

    /**
     * Shared cancel listener for both delete-confirm dialogs; it only logs which button was
     * pressed and changes no state.
     */
    private final DialogInterface.OnClickListener mOnclick = (dialog, which) -> {
        switch (which) {
            // 中间键
            case DialogInterface.BUTTON_NEUTRAL:
                KernelLog.d(TAG, "onclick::" + which + ":BUTTON_NEUTRAL:");
                break;
            // 右下键
            case DialogInterface.BUTTON_NEGATIVE:
                KernelLog.d(TAG, "onclick::" + which + ":BUTTON_NEGATIVE:");
                break;
            default:
                break;
        }
    };

    /**
     * The space callback may fire off the main thread, so it posts updateStorageInfo to a
     * main-looper Handler before touching the footer view. The lambda returns null to satisfy the
     * callback's return type. The checker is built when the fragment is constructed, queried in
     * onResume and onLoadFinished, and released in onDestroy.
     */
    private final IStorageSpaceChecker storageSpaceChecker = CommonApiFacade.getStorageSpaceChecker(CommonApiFacade.getSpaceOfLocalType(), (usedSpace, totalSpace) -> {
        new Handler(Looper.getMainLooper()).post(() -> updateStorageInfo(usedSpace, totalSpace));
        return null;
    });
    private ProbationaryPresenter mProbationaryPresenter;
    private TransferTopViewModel mTopViewModel;

    public DownloadListFragment() {
        mType = DOWNLOAD_FRAGMENT_TYPE;
    }

    public DownloadListFragment(ITransferYoua callback) {
        super(callback);
        mType = DOWNLOAD_FRAGMENT_TYPE;
    }

    /**
     * The presenter is created before the activity null check, so onDestroy can always call
     * destroy on it once this has run. With no activity, mTopViewModel stays null and the
     * data-pack views are not set up. The probation callbacks check for that null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mProbationaryPresenter = new ProbationaryPresenter(this);
        Activity activity = getActivity();
        if (activity != null) {
            // Scoping to the activity gives every fragment of that activity the same
            // TransferTopViewModel, which is how onProbation and onNoProbation reach the top view.
            mTopViewModel = new ViewModelProvider((FragmentActivity) activity).get(TransferTopViewModel.class);
            initDataPack();
        }
    }

    /**
     * 初始化流量包视图
     */
    private void initDataPack() {
        // Passes this fragment and two containers from its own layout, so it must run after the
        // view exists; onActivityCreated runs after onCreateView.
        DataPackCaller.onCreateDownloadPage(this,
                (ViewGroup) findViewById(R.id.view_data_package_item),
                (ViewGroup) findViewById(R.id.data_pack_guide_container));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProbationaryPresenter.destroy();
        if (storageSpaceChecker != null) {
            storageSpaceChecker.release();
        }
    }

    /**
     * The presenter gets the first chance at the result; the base class handles it only when the
     * presenter returns false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mProbationaryPresenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the download notification only when NotificationCaller reports it as complete, so a
     * running download's status bar entry is left alone.
     */
    @Override
    protected void clearStatusBar() {
        if (NotificationCaller.isDownloadStatusBarComplete()) {
            NotificationCaller.clearStatusBar(getContext(), 1004);
        }
    }

    /**
     * Does nothing while mIsInitViewState is set. In youth mode the empty-view text is left as the
     * base class set it.
     */
    @Override
    protected void showListView() {
        if (mIsInitViewState) {
            return;
        }
        // 设置下载列表为空时的提示
        if (!isYouthPackage) {
            mEmptyView.setLoadNoData(R.string.transfer_download_list_empty);
        }
        super.showListView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list_download;
    }

    @Override
    protected TransferTaskAdapter initAdapter(Activity activity) {
        return new DownloadTaskAdapter(activity, this);
    }

    @Override
    protected int getListViewId() {
        return R.id.download_task_list_view;
    }

    /**
     * These URI and projection hooks give the base class's loaders per-account queries for the
     * three task groups. The finished URI passes true as its extra argument, and the finished
     * projection is null while the others name fixed column sets.
     */
    @Override
    protected Uri getFailedTaskUri(String bduss) {
        return TransferContract.DownloadTasks.getFailedUri(bduss);
    }

    @Override
    protected Uri getFinishedTaskUri(String bduss) {
        return TransferContract.DownloadTasks.getFinishedUri(bduss, true);
    }

    @Override
    protected Uri getProcessingTaskUri(String bduss) {
        return TransferContract.DownloadTasks.getProcessingUri(bduss);
    }

    @Override
    protected String[] getProcessingTaskProjection() {
        return TransferContract.DownloadTasks.ProcessingQuery.PROJECTION;
    }

    @Override
    protected String[] getFinishedTaskProjection() {
        return null;
    }

    @Override
    protected String[] getFailedTaskProjection() {
        return TransferContract.DownloadTasks.FailedQuery.PROJECTION;
    }

    @Override
    protected String[] getTaskProjection() {
        return TransferContract.Tasks.CommonQuery.PROJECTION;
    }

    /**
     * After the base view is built, counts a page show, makes the storage footer open the space
     * dialog and hides it in youth mode. It then tries to attach the first-use guide.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        String key = "download_list_page_show";
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(key);

        storageInfoTextView = (TextView) view.findViewById(R.id.storage_space_info);
        RelativeLayout storageLayout = (RelativeLayout) view.findViewById(R.id.storage_space_info_layout);
        storageLayout.setOnClickListener(v -> showSpaceDialog());
        // 青少年模式需要隐藏该入口
        storageLayout.setVisibility(isYouthPackage ? View.GONE : View.VISIBLE);

        checkGuideRemind(view);
        return view;
    }

    // 点击手机剩余空间提示
    private void showSpaceDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Dialog dialog = new DialogBuilder().createWithTitle(activity,
                "提示",
                "下载的文件会占用手机空间，请及时清理哈",
                "知道啦");

        View dialogTopCancel = dialog.findViewById(R.id.dialog_top_cancel);
        dialogTopCancel.setVisibility(View.VISIBLE);
        dialogTopCancel.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 批量任务操作：全部暂停、重新下载、全部开始、删除选中任务、清除已完成任务（可同时删除本地文件）。
     */
    @Override
    protected int operateTask(int action) {
        switch (action) {
            case 100:
                FileNameUtils.onPauseAllTasks();
                DownloadManagerFacade.pauseAllTasks();
                break;
            case 101:
                DownloadManagerFacade.reDownload();
                break;
            case 102:
                DownloadManagerFacade.startAllTasks();
                break;
            case 105:
                operateDelete(false);
                break;
            case 106:
                operateDelete(true);
                break;
            case 107:
                operateDelete(getCurrentShowTaskAdapter().getAllFinishedTaskFiles(), false);
                break;
            case 108:
                operateDelete(getCurrentShowTaskAdapter().getAllFinishedTaskFiles(), true);
            default:
                break;
        }
        return action;
    }

    /**
     * An empty or null checked map ends the delete with no side effects; otherwise the map's
     * values are copied into a list for the list overload.
     */
    private void operateDelete(boolean isDeleteLocalFile) {
        Map<String, SubTransferFile> checkedItemMap = getCurrentShowTaskAdapter().getCheckedChildMap();
        if (checkedItemMap == null || checkedItemMap.isEmpty()) {
            return;
        }
        List<SubTransferFile> checkedList = new ArrayList<SubTransferFile>(checkedItemMap.values());
        operateDelete(checkedList, isDeleteLocalFile);
    }

    /**
     * collectSelection yields the task ids and an id-to-string map; a null pair aborts. Records
     * are removed first, then FileNameUtils and the download manager drop the ids. Outside youth
     * mode the matching P2P rows are deleted, for example ids 3 and 7 give "task_id IN(3,7)".
     * Last, delFiles runs over the deleted-tasks URI and gets the negated local-file flag.
     */
    private void operateDelete(List<SubTransferFile> list, boolean isDeleteLocalFile) {
        Pair<ArrayList<Integer>, Map<Integer, String>> selectionPair = new TransferDirHelper().collectSelection(list, true);
        if (selectionPair == null) {
            return;
        }
        ArrayList<Integer> deleteIds = selectionPair.first;

        new TransferDirHelper().deleteTransferRecords(isDeleteLocalFile, selectionPair.second);
        FileNameUtils.onRemoveTasks(deleteIds);
        DownloadManagerFacade.removeTask(deleteIds, isDeleteLocalFile);
        if (!isYouthPackage) {
            BaseApplication.getInstance()
                    .getContentResolver()
                    .delete(CloudP2PContract.P2PTasks.buildP2PTasksUri(AccountUtils.getInstance().getBduss()), "task_id"
                        + " IN(" + TextUtils.join(",", deleteIds) + ")", null);
        }

        delFiles(TransferContract.DeletedTasks.getDeletedUri(AccountUtils.getInstance().getBduss()), new String[] {
                        "_id",
                        "local_url",
                        "transmitter_type",
                        "is_delete_file",
                        "p2p_fgid"
                },
                !isDeleteLocalFile, mP2PManager);
    }

    /**
     * Runs after the base class shows the box, so the feedback button ends up visible whatever the
     * base did.
     */
    @Override
    protected void showEditToolsBox() {
        super.showEditToolsBox();

        this.mEditToolsFeedbackBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The path label logs a click event and opens the default-directory setting screen. The share,
     * delete, detail and feedback buttons start visible but disabled until refreshBottomBar
     * enables them for a selection. The feedback field is re-bound here from this layout.
     */
    @Override
    protected void bindView() {
        super.bindView();
        this.transferDownloadPath = (TextView) findViewById(R.id.transfer_download_path);
        transferDownloadPath.setOnClickListener(v -> {
            String eventPosition = "position_clk";
            String tab = "downloadlist";
            String value = "";
            UBCStatistics.onEventStatistics("3034", "translist", "clk", tab, eventPosition, value);

            CommonApiFacade.downloadSettingFragmentGotoSetDefaultDir(getActivity());
        });

        ((TextView) findViewById(R.id.transfer_download_path)).setText(String.format(getResources().getString(R.string.transfer_download_path), DownloadPathConfig.getDefaultDirectory(getContext())));

        this.mEditToolsShareButton = (Button) findViewById(R.id.edit_tools_share_btn);
        this.mEditToolsShareButton.setOnClickListener(this);
        this.mEditToolsShareButton.setVisibility(View.VISIBLE);
        this.mEditToolsShareButton.setEnabled(false);

        this.mEditToolsDeleteBtn.setVisibility(View.VISIBLE);
        this.mEditToolsDeleteBtn.setEnabled(false);

        this.mEditToolsInfoButton = (Button) findViewById(R.id.edit_tools_detail);
        this.mEditToolsInfoButton.setOnClickListener(this);
        this.mEditToolsInfoButton.setVisibility(View.VISIBLE);
        this.mEditToolsInfoButton.setEnabled(false);

        this.mEditToolsFeedbackBtn = (Button) findViewById(R.id.edit_tools_feed_back);
        this.mEditToolsFeedbackBtn.setOnClickListener(this);
        this.mEditToolsFeedbackBtn.setVisibility(View.VISIBLE);
        this.mEditToolsFeedbackBtn.setEnabled(false);

        // 隐藏青少年模式的下载按钮
        mEditToolsDownloadYouth.setVisibility(View.GONE);
    }

    /**
     * 清除已完成任务的回调
     */
    @Override
    public void onClearFinishedClick() {
        // Clearing finished tasks always goes through the confirm dialog, which picks action 107
        // or 108.
        clearFinishedWithDialogConfirm();
    }

    /**
     * 点击绑定或购买 singkil 提示中的按钮
     *
     * @param type 提示类型
     */
    @Override
    public void onSingKilTipBtnClick(int type) {
        // Type 2 picks the bind transmitter type and type 3 the buy type. Any other type keeps the
        // default type and an empty stat key, so nothing is counted. The bind activity starts for
        // every type with the constant 60.
        super.onSingKilTipBtnClick(type);
        int transmitterType = SingkilConstantCaller.getFromDefault();
        String statKey = "";
        if (type == 2) {
            transmitterType = SingkilConstantCaller.getFromBindSingkilTipDlTransmmiterType();
            statKey = "click_ok_bind_singkil_tip_dl_transmitter";
        } else if (type == 3) {
            transmitterType = SingkilConstantCaller.getFromBuySingkilTipDlTransmmiterType();
            statKey = "click_ok_buy_singkil_tip_dl_transmitter";
        }

        // 跳转到绑定 singkil 页面
        SingkilDialogCaller.startBindSingkilActivity(getActivity(),
                60, transmitterType);

        if (!TextUtils.isEmpty(statKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(statKey);
        }
    }

    /**
     * Uses the same type mapping as the button click, but only counts the stat and starts nothing.
     */
    @Override
    public void onSingKilTipCloseClick(int type) {
        super.onSingKilTipCloseClick(type);

        String statKey = "";
        if (type == 2) {
            statKey = "click_close_bind_singkil_tip_dl_transmitter";
        } else if (type == 3) {
            statKey = "click_close_buy_singkil_tip_dl_transmitter";
        }

        if (!TextUtils.isEmpty(statKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(statKey);
        }
    }

    /**
     * 处理对相应视图的具体操作
     **/
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // 分享
        if (viewId == R.id.edit_tools_share_btn) {
            shareSelectedFiles();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "share_operation", "download");

        // 详情
        } else if (viewId == R.id.edit_tools_detail) {
            showSelectedFileDetail();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "descrip_operation", "download");

        // 删除
        } else if (viewId == R.id.edit_tools_delete_btn || viewId == R.id.edit_tools_delete_youth) {
            showDelTaskDialog();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "delete_operation", "download");

        // 反馈
        } else if (viewId == R.id.edit_tools_feed_back || viewId == R.id.edit_tools_feed_back_youth) {
            super.onClick(v);
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "feedback_operation", "download");

        } else {
            super.onClick(v);
        }
    }

    @Override
    public void reportShowBindSingkilTip() {
        String statKey = "show_bind_singkil_tip_dl_transmitter";
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(statKey);
    }

    @Override
    public void reportShowBuySingkilTip() {
        String statKey = "show_buy_singkil_tip_dl_transmitter";
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(statKey);
    }

    /**
     * Rechecks storage and rebuilds the path label, so a directory changed in the settings screen
     * opened from the label shows on return. The label update is skipped when no context is
     * attached.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (storageSpaceChecker != null) {
            storageSpaceChecker.checkSpace();
        }

        Context context = getContext();
        if (context != null) {
            transferDownloadPath.setText(String.format(getResources().getString(R.string.transfer_download_path), DownloadPathConfig.getDefaultDirectory(context)));
        }

        mP2PManager.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The title bar refreshes only when this fragment is the tab activity's current page, or in
     * youth mode when its parent is a YouthFragment. A space check runs only after the failed or
     * finished loader completes, so processing-task reloads do not trigger one.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        // 当前tab是本fragment时刷新标题栏
        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof TransferListTabActivity) {
                Fragment currentFragment = ((TransferListTabActivity) activity).getCurrentFragment();
                if (currentFragment instanceof DownloadListFragment) {
                    refreshTittleBar();
                }
            }
        }

        if (isYouthPackage) {
            if (getParentFragment() instanceof YouthFragment) {
                refreshTittleBar();
            }
        }

        // 失败任务或已完成任务加载完成后,执行磁盘空间检查
        int id = loader.getId();
        if (id == mFailedTaskLoaderId || id == mFinishedTaskLoaderId) {
            KernelLog.d(TAG, "check space by download list");
            if (storageSpaceChecker == null) {
                return;
            }
            storageSpaceChecker.checkSpace();
        }
    }

    /**
     * Together with getProjection and getType, this gives the base class the current account's
     * finished downloads. Each row exposes its local path, transmitter type and remote URL, and
     * the image type comes from ImageApiCaller.
     */
    @Override
    protected Uri getUri() {
        return TransferContract.DownloadTasks.getFinishedUri(AccountUtils.getInstance().getBduss(), true);
    }

    @Override
    protected String[] getProjection() {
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

    // 未处于试用状态
    @Override
    public void onNoProbation() {
        TransferTaskAdapter adapter = getCurrentShowTaskAdapter();
        if (adapter != null) {
            adapter.setFullSpeed(false);
            adapter.setPurchasePrivilege(false);
        }
        // 通知顶部视图刷新试用状态
        if (mTopViewModel != null) {
            mTopViewModel.getProbationState().setValue(false);
        }
    }

    /**
     * Mirrors onNoProbation: full speed is forced on, the purchase flag follows the argument, and
     * true goes to the top view model.
     */
    @Override
    public void onProbation(boolean purchasePrivilege) {
        TransferTaskAdapter adapter = getCurrentShowTaskAdapter();
        if (adapter != null) {
            adapter.setFullSpeed(true);
            adapter.setPurchasePrivilege(purchasePrivilege);
        }
        // 通知顶部视图刷新试用状态
        if (mTopViewModel != null) {
            mTopViewModel.getProbationState().setValue(true);
        }
    }

    @Override
    public DownloadProbationaryView getProbationView() {
        // The guide layout in this fragment's view is cast to the trial view that the presenter
        // drives.
        return (DownloadProbationaryView) findViewById(R.id.guide_layout);
    }

    /**
     * Ignored before onCreateView has bound the footer text view. A total of 0 shows "-" for both
     * figures, so no misleading zero sizes appear. Otherwise both byte counts are formatted by
     * FileSizeUtils into the same string resource.
     */
    private void updateStorageInfo(long usedSize, long totalSize) {
        if (storageInfoTextView == null) {
            return;
        }

        if (totalSize == 0) {
            storageInfoTextView.setText(String.format(getString(R.string.transfer_list_storage_phone), "-", "-"));
            return;
        }

        String useSizeStr = FileSizeUtils.formatFileSize(usedSize);
        String totalSizeStr = FileSizeUtils.formatFileSize(totalSize);
        storageInfoTextView.setText(String.format(BaseApplication.mContext.getString(R.string.transfer_list_storage_phone), useSizeStr, totalSizeStr));
    }

    /**
     * With 0 checked items every action is disabled. With 1, all are enabled. With 2 or more,
     * share and delete stay enabled but detail and feedback are disabled, since they work on a
     * single item. Share is still subject to the URL check in setShareButtonEnable.
     */
    @Override
    protected void refreshBottomBar() {
        TransferTaskAdapter.CheckedCountDetail checkedCount = getCurrentShowTaskAdapter().getCheckedCountDetail();
        if (checkedCount.total == 0) {
            setShareButtonEnable(false);
            mEditToolsDeleteBtn.setEnabled(false);
            mEditToolsInfoButton.setEnabled(false);
            mEditToolsFeedbackBtn.setEnabled(false);
            mEditToolsDeleteYouth.setEnabled(false);
            mEditToolsFeedBackYouth.setEnabled(false);
        } else if (checkedCount.total == 1) {
            setShareButtonEnable(true);
            mEditToolsDeleteBtn.setEnabled(true);
            mEditToolsDeleteYouth.setEnabled(true);
            mEditToolsInfoButton.setEnabled(true);
            mEditToolsFeedbackBtn.setEnabled(true);
            mEditToolsFeedBackYouth.setEnabled(true);
        } else {
            setShareButtonEnable(true);
            mEditToolsDeleteBtn.setEnabled(true);
            mEditToolsDeleteYouth.setEnabled(true);
            mEditToolsInfoButton.setEnabled(false);
            mEditToolsFeedbackBtn.setEnabled(false);
            mEditToolsFeedBackYouth.setEnabled(false);
        }
    }

    /**
     * 设置分享按钮的状态,分享条件：选中任务的url均不为空且不以http开头
     *
     * @param isEnabled
     */
    private void setShareButtonEnable(boolean isEnabled) {
        if (!isEnabled) {
            mEditToolsShareButton.setEnabled(false);
            return;
        }
        boolean shareEnabled = true;
        List<SubTransferFile> transferFileList = getCurrentShowTaskAdapter().getAllSelectedTaskFiles();
        for (SubTransferFile file : transferFileList) {
            String url = file.getRemoteUrl();
            if (TextUtils.isEmpty(url) || url == null || url.startsWith(HTTP)) {
                shareEnabled = false;
                break;
            }
        }
        mEditToolsShareButton.setEnabled(shareEnabled);
    }

    /**
     * 选中任务不满足条件时走父类的详情逻辑，否则在后台转换文件后展示第一个选中文件的本地详情
     */
    @Override
    protected void showSelectedFileDetail() {
        if (!getCurrentShowTaskAdapter().getCheckedCountDetail().isAllFinished()) {
            super.showSelectedFileDetail();
            return;
        }
        List<SubTransferFile> allSelectedTaskFiles = getCurrentShowTaskAdapter().getAllSelectedTaskFiles();
        if (allSelectedTaskFiles.size() < 1) {
            return;
        }
        final SubTransferFile file = allSelectedTaskFiles.get(0);
        new AsyncTaskJob<Void, Void, List<CloudFile>>("DownloadDetailJob") {
            @Override
            protected List<CloudFile> doInBackground(Void... voids) {
                // Runs on a background thread, so the file conversion stays off the UI thread.
                return loadCloudFiles(voids);
            }

            @Override
            protected void onPostExecute(List<CloudFile> cloudFiles) {
                showDetailDialog(cloudFiles);

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                String qingshaoMessage = getContext().getString(R.string.waiting);
                showDialog(null, qingshaoMessage);
            }

            protected List<CloudFile> loadCloudFiles(Void... params) {
                return convertTaskFilesToCloudFiles();
            }

            // An empty local path just dismisses the wait dialog. With an activity, the local info
            // dialog opens with the converted files, the path, the task time and whether the path
            // is a directory. When detached, a toast is shown instead.
            protected void showDetailDialog(List<CloudFile> cloudFiles) {
                super.onPostExecute(cloudFiles);
                if (TextUtils.isEmpty(file.getLocalPath())) {
                    dismissDialog();
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    File localFile = new File(file.getLocalPath());
                    CommonFileApiFacade.localFileInfoDialogStartWithDim(activity, cloudFiles, file.getLocalPath(), file.getTime(), localFile.isDirectory());
                } else {
                    showFileMoveOrDeleteToast(cloudFiles);
                }
                dismissDialog();
            }
        }.execute((Void[]) null);

    }

    @Override
    protected int getTransferSourceType() {
        return 1;
    }

    /**
     * 清除已完成任务和本地文件二次确认对话框.
     */
    private void clearFinishedWithDialogConfirm() {
        CheckDialogBuilder builder = new CheckDialogBuilder(getActivity());
        Dialog dialog = builder.setTitle(R.string.transferlist_del_title)
                .setContent(R.string.transferlist_del_info)
                .setChecked(isDeleteLocalFile())
                .setConfirmButton(R.string.ok)
                .setOnConfirmListener(
                        (d, which, options) -> {
                            // 设置是否删除本地文件
                            setDeleteLocalFile(options);
                            if (options) {
                                startMultiOperate(108);
                            } else {
                                startMultiOperate(107);
                            }
                        })
                .setCancelButton(R.string.cancel, mOnclick)
                .create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    // 删除选中任务的确认对话框
    private void showDelTaskDialog() {
        CheckDialogBuilder builder = new CheckDialogBuilder(getActivity());
        Dialog dialog = builder.setTitle(R.string.transferlist_del_title)
                .setContent(R.string.transferlist_del_info)
                .setChecked(isDeleteLocalFile())
                .setConfirmButton(R.string.ok)
                .setOnConfirmListener(
                        (d, which, options) -> {
                            setDeleteLocalFile(options);
                            if (options) {
                                startMultiOperate(106);
                            } else {
                                startMultiOperate(105);
                            }
                        })
                .setCancelButton(R.string.cancel, mOnclick)
                .create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    // 获得是否删除本地下载文件的设置
    private boolean isDeleteLocalFile() {
        return AppConfig4.getInstance().getBoolean("is_delete_local_download_file", false);
    }

    private void setDeleteLocalFile(boolean isChecked) {
        AppConfig4.getInstance().putBoolean("is_delete_local_download_file", isChecked);
    }

    /**
     * 提示列表页面新手引导提示
     */
    private void checkGuideRemind(View view) {
        if (isYouthPackage) {
            return;
        }
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.view_stub_guide);
        FragmentActivity activity = getActivity();
        if (activity != null && viewStub != null && !activity.isFinishing()) {
            new GuideRemindHelper(viewStub).attach(this);
        }
    }

    @Override
    public void onFragmentChanged(boolean removeFragmentBeforeHide) {
        super.onFragmentChanged(removeFragmentBeforeHide);
        if (removeFragmentBeforeHide) {
            checkGuideRemind(getView());
        }
    }

    /**
     * Returns this fragment itself for callers that need it.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String pageName() {
        return "translist";
    }

}
