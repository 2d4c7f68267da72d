/*
 * Shows the account's offline download tasks as a pull-to-refresh list. The list is fed by a
 * cursor loader on the host activity's loader manager and sorted so that finished tasks come last.
 * Loader results pass through CursorLoaderCallbacks into refreshData, which swaps the adapter
 * cursor, reports the list's empty state to the host and starts a storage space check whose result
 * fills a footer text. User actions (open, cancel, delete, clear all, pull refresh) go to
 * OfflineResourcesPresenter, which reports back through the show, startProgress and stopProgress
 * callbacks using integer codes and types. initParam must run before the listeners or pager
 * callbacks touch the presenter.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ServerConfigParams;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.component.transfer.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.RestTaskCaller;
import com.baidu.netdisk.component.transfer.caller.TransferCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.presenter.OfflineResourcesPresenter;
import com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker;
import com.baidu.netdisk.ui.view.IOfflineView;
import com.baidu.netdisk.ui.view.IPagerFragment;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar2;
import com.baidu.netdisk.ui.widget.titlebar.IEditModeChangeListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.widget.refreshable.IRefreshable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 离线下载列表界面
 *
 */
public class OfflineListFragment extends BaseFragment implements
        ITransferBarListener,
        IOfflineView<Cursor>,
        IPagerFragment,
        IEditModeChangeListener,
        IRefreshable {

    private static final String TAG = "OfflineListFragment";
    /**
     * The same id is used to create the loader, to filter its callbacks and to destroy it in
     * onDestroy, so all three must stay in step.
     */
    private static final int OFFLINE_RESOURCE_LOADER_ID = 11;
    /**
     * Completed rows get sort key 2 and all others 1, then create_time breaks ties newest first;
     * for example, an in-progress task created yesterday still sorts above a task completed today.
     */
    private static final String SORT_INDEX = "CASE "
            + " WHEN status='"
            + OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf()
            + "' COLLATE NOCASE THEN 2"
            + " ELSE 1 END,create_time DESC";

    /**
     * Delay in milliseconds before the one-shot refresh posted by delayRefersh.
     */
    private static final long DELAY = 3000;

    /**
     * Bundle key that carries the account-scoped content URI from initParam to onCreateLoader.
     */
    private static final String EXTRA_URI = "com.baidu.netdisk.EXTRA_URI";
    private CommonTitleBar2 mTitleBar;

    /**
     * Notified from onTitleResume; null when the fragment is built with the no-argument
     * constructor.
     */
    protected ITransferYoua mITransferYoua;
    private PullWidgetListView mListView;
    private CursorLoaderCallbacks mLoader;
    private ResourceAdapter mAdapter;
    private OfflineResourcesPresenter mPresenter;

    private LinearLayout mDeletingLayout;
    private Dialog mOpeningDialog;
    private Dialog mCancelingDialog;

    private TextView storageInfoTextView;

    /**
     * The checker's callback may arrive off the main thread, so the footer update is posted to the
     * main looper before any view is touched.
     */
    private final IStorageSpaceChecker storageSpaceChecker = CommonApiFacade.getStorageSpaceChecker(CommonApiFacade.getSpaceOfCloudType(),
            (used, total) -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    updateStorageInfo(used, total);
                });
                // The callback type needs a return value; null is returned because nothing reads
                // it here.
                return null;
            });

    private static final int CLEAR_LIST_TYPE = 4;

    public OfflineListFragment() {
    }

    public OfflineListFragment(ITransferYoua iTransferYoua) {
        mITransferYoua = iTransferYoua;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Polling and the diff start here, before any view exists, so progress data can arrive by
        // the time the list is shown.
        RestTaskCaller.startPolling();
        CloudFileServiceHelper.startDiff(getContext(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(R.layout.fragment_offline_resource, null, false);

        // Order matters: initView creates the adapter before initParam starts the loader that
        // fills it, and initParam creates the presenter that the listeners call.
        initView();
        initParam();
        initListener();

        onTitleResume();
        storageInfoTextView = mLayoutView.findViewById(R.id.storage_space_info);
        mLayoutView.findViewById(R.id.storage_space_info_layout).setOnClickListener(v -> goToSpaceManagement(getActivity()));
        return mLayoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The loader was started on the activity's loader manager, not the fragment's, so it has
        // to be destroyed explicitly or it would keep running after this fragment is gone.
        getActivity().getSupportLoaderManager().destroyLoader(OFFLINE_RESOURCE_LOADER_ID);
        mPresenter.release();
        storageSpaceChecker.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the adapter is reattached; the posted refresh fires DELAY ms later on the
        // list view.
        delayRefersh();
        if (mListView != null && mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onPause() {
        Logger2.i(TAG, "onpause " + this.getId());

        super.onPause();
        RestTaskCaller.setIsOfflineActivityTop(false);
    }

    /**
     * 初始化View
     */
    private void initView() {
        FragmentActivity activity = getActivity();
        // The title bar is taken only when the host is a TransferListTabActivity; otherwise
        // mTitleBar stays null and every later use is null-checked.
        if (activity instanceof TransferListTabActivity) {
            TransferListTabActivity tabActivity = (TransferListTabActivity) activity;
            if (tabActivity.getTransferListTitleBar() != null) {
                mTitleBar = tabActivity.getTransferListTitleBar();
            }
        }

        mListView = (PullWidgetListView) mLayoutView.findViewById(R.id.resource_list);
        if (mTitleBar != null){
            mTitleBar.addEditModeListener(this);
        }

        mAdapter = new ResourceAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mLayoutView.findViewById(R.id.empty_view));
        mListView.setDivider(null);

        mDeletingLayout = (LinearLayout) mLayoutView.findViewById(R.id.loading_layout);
    }

    /**
     * 初始化中间变量
     */
    private void initParam() {
        // The callbacks hold this fragment weakly because the loader manager belongs to the
        // activity and can outlive the fragment.
        mLoader = new CursorLoaderCallbacks(this);
        mPresenter = new OfflineResourcesPresenter(this, getActivity().getSupportLoaderManager());
        Bundle bundle = new Bundle();
        bundle.putParcelable(
                EXTRA_URI,
                OfflineResourcesContract.OfflineResourceUri.getBdussUri(AccountUtils.getInstance().getBduss()));
        // If a loader with this id already exists on the activity, initLoader reuses it and
        // redelivers its last cursor instead of querying again.
        getActivity().getSupportLoaderManager().initLoader(OFFLINE_RESOURCE_LOADER_ID, bundle, mLoader);

        mPresenter.queryRestTaskProgress();

        // 用户点击通知进入离线下载列表界面时统计
        Intent intent = getActivity().getIntent();
        // Any failure while reading the notification flag is logged and ignored, so setup
        // continues.
        if (null != intent) {
            try {
                boolean isFromNotice = intent.getBooleanExtra("com.baidu.netdisk.NAVIGATE_2_OFFLINE_ACTIVITY", false);
                if (isFromNotice) {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("Resource_Notice_Click");
                }
            } catch (Exception e) {
                Logger2.w(TAG, "initParam", e);
            }
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NetworkChecker checker = new NetworkChecker(getActivity());
                // Without a network the click is dropped and no row is read.
                if (!checker.isNetworkAvailable()) {
                    return;
                }

                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);

                int status = cursor.getInt(cursor.getColumnIndex("status"));

                // Only completed rows react to a tap; rows in any other status ignore it.
                if (OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == status) {
                    String fileName = cursor.getString(cursor.getColumnIndex("server_url"));
                    String taskId = cursor.getString(cursor.getColumnIndex("task_id"));
                    String fsid = cursor.getString(cursor.getColumnIndex("fsid"));
                    int tasktype = cursor.getInt(cursor.getColumnIndex("task_type"));
                    Logger2.d(TAG, "serverpath=" + fileName + " tasktype=" + tasktype);
                    // The server_url column is passed as the file name argument.
                    mPresenter.openFile(taskId, fileName, fsid, tasktype);
                }


            }
        });
        mListView.setOnRefreshListener(new PullWidgetListView.IOnPullDownListener() {

            @Override
            public void onRefresh() {
                // The outcome comes back through showSuccess(int) or showError(int) with code
                // 1000, which ends the refresh animation.
                mPresenter.listRestTaskProgress();
            }
        });
    }

    @Override
    public void refreshData(Cursor cursor) {
        // swapCursor hands back the old cursor without closing it; the loader manager owns and
        // closes the cursors it delivers.
        mAdapter.swapCursor(cursor);
        FragmentActivity activity = getActivity();
        // The host is cast to TransferListTabActivity, so this fragment expects to be hosted by
        // that activity; the title bar is updated only while this tab is the current one.
        if (activity != null && ((TransferListTabActivity) activity).getCurrentFragment() instanceof OfflineListFragment) {
            refreshTittleBar();
        }
    }

    private void onTitleResume() {
        if (mTitleBar != null) {
            mTitleBar.updateTitle();
        }
        if (mITransferYoua != null) {
            mITransferYoua.onTitleResume();
        }
        // When nested in the main activity, its bottom tabs are shown again.
        if (getActivity() != null && getActivity().getParent() != null && CommonApiFacade.isMainActivity(getActivity().getParent())) {
            CommonApiFacade.showMainActivityTabs(getActivity().getParent());
        }
    }

    @Override
    public void onRightBtnClick() {
        DialogBuilder builder = new DialogBuilder();
        builder.setupTwoButtonDialog(getActivity(),
                R.string.clear_record,
                R.string.make_sure_clear_record,
                R.string.clear,
                R.string.cancel);
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // The host is told the list is empty at once, without waiting for the loader to
                // deliver an empty cursor.
                mPresenter.clearAllTasks();

                if (getActivity() instanceof IRefreshBar) {
                    ((IRefreshBar) getActivity()).onSetListViewEmpty(true);
                }
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
    }

    @Override
    public void onChange(boolean isEditMode) {
        // Nested scrolling is turned off while the title bar is in edit mode and turned back on
        // when it leaves.
        mListView.setNestedScrollingEnabled(!isEditMode);
    }

    private static class CursorLoaderCallbacks implements
            LoaderManager.LoaderCallbacks<Cursor> {

        private final WeakReference<OfflineListFragment> mReference;

        /**
         * 构造函数
         *
         * @param activity 以弱引用持有的OfflineListFragment
         */
        public CursorLoaderCallbacks(OfflineListFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // Returning null when the fragment is gone means no loader is created.
            OfflineListFragment activity = mReference.get();
            if (activity == null) {
                return null;
            }

            Uri uri = args.getParcelable(EXTRA_URI);
            Logger2.d(TAG, "uri=" + uri);

            DatabaseCursorLoader cursorLoader = new DatabaseCursorLoader(activity.getContext(),
                    uri, null, null, null, SORT_INDEX);
            // Content changes are delivered at most once every 500 ms, so bursts of progress
            // updates cause fewer rebinds.
            cursorLoader.setUpdateThrottle(500);
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            OfflineListFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            if (OFFLINE_RESOURCE_LOADER_ID == loader.getId()) {
                fragment.refreshData(cursor);

                Logger2.d(TAG, "check space by offline list");
                // The space check runs again after every delivered load, not only the first.
                fragment.storageSpaceChecker.checkSpace();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            OfflineListFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            if (OFFLINE_RESOURCE_LOADER_ID == loader.getId()) {
                // Swapping in null lets the adapter drop the cursor the loader is about to close.
                fragment.refreshData(null);
            }
        }
    }

    @Override
    public void showSuccess(String successInfo) {
        // Toasts are skipped while the fragment is hidden behind another tab.
        if (isDestroying() || isHidden()) {
            return;
        }
        ToastUtils2.showToast(getContext(), successInfo);
    }

    @Override
    public void showSuccess(int code) {
        if (isDestroying()) {
            return;
        }
        // Only code 1000 is acted on here: it ends the pull refresh as successful.
        if (code == 1000) {
            mListView.onRefreshComplete(true);
        }
    }

    @Override
    public void showError(String errorInfo) {
        if (isDestroying() || isHidden()) {
            return;
        }
        ToastUtils2.showToast(getContext(), errorInfo);
    }

    @Override
    public void showError(int code) {
        if (isDestroying()) {
            return;
        }

        // 有失败，提示调用者（通常是弹提示框）
        if (-1000 == code) {
            new DialogBuilder().buildOneButtonDialog(getActivity(),
                    R.string.can_not_open,
                    R.string.get_resource_info_failed,
                    R.string.button_iknow);
        } else if (code == 1000) {
            mListView.onRefreshComplete(false);
        }
    }

    @Override
    public void startProgress(int type) {
        if (isDestroying()) {
            return;
        }

        // Type 2 waits 500 ms and then toasts that there are no tasks when the adapter is empty,
        // or a network error when the device is offline; both checks are skipped when the fragment
        // has lost its context.
        if (2 == type) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getContext() == null) {
                        return;
                    }
                    if (mAdapter.getCount() == 0) {
                        showError(getContext().getString(R.string.no_saving_offline_task));
                    } else if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                        showError(getContext().getString(R.string.network_exception_message));
                    }
                }
            }, 500);
        } else if (3 == type) {
            // Both loading dialogs are built lazily on first use and reused afterwards.
            if (mCancelingDialog == null) {
                mCancelingDialog = LoadingDialog.build(getActivity(),
                        getContext().getResources().getString(R.string.resource_complete_delete));
            }
            mCancelingDialog.show();

        } else if (4 == type) {
            if (mOpeningDialog == null) {
                mOpeningDialog = LoadingDialog.build(getActivity(),
                        getContext().getResources().getString(R.string.file_opening));
            }
            // An opening dialog that is already visible is dismissed and shown again.
            if (mOpeningDialog.isShowing()) {
                mOpeningDialog.dismiss();
            }
            mOpeningDialog.show();
        } else if (13 == type) {
            // Type 13 shows the in-layout deleting indicator rather than a dialog.
            mDeletingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopProgress(int type) {
        if (isDestroying()) {
            return;
        }

        // Each type here hides what the same type showed in startProgress; dialogs that were never
        // built are skipped.
        if (3 == type) {
            if (mCancelingDialog != null && mCancelingDialog.isShowing()) {
                mCancelingDialog.dismiss();
            }
        } else if (4 == type) {
            if (mOpeningDialog != null && mOpeningDialog.isShowing()) {
                mOpeningDialog.dismiss();
            }
        } else if (13 == type) {
            mDeletingLayout.setVisibility(View.GONE);
        }
    }

    static OfflineListFragment createOfflineListFragment() {
        // Built without an ITransferYoua, so mITransferYoua stays null for fragments made here.
        OfflineListFragment fragment = new OfflineListFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onFragmentChanged(boolean currentState) {
        // 初始化未调用时，此处执行下去会发生空指针
        if (mPresenter == null) {
            return;
        }
        if (currentState) {
            RestTaskCaller.setIsOfflineActivityTop(true);
            RestTaskCaller.startPolling();
            // The task list is fetched here only while the "list_rest_task_success" config flag is
            // still false.
            if (!AppConfig4.getInstance().getBoolean("list_rest_task_success", false)) {
                mPresenter.listRestTaskProgress();
            }
            onTitleResume();

            refreshTittleBar();
            if (mTitleBar != null) {
                mTitleBar.setRightEditButtonImage(R.drawable.svg_s_delete, 22, 22);
            }
        } else {
            // Leaving the tab hides any toast it was showing.
            ToastUtils2.hide();
        }
    }

    /**
     * 设置离线下载列表顶部编辑按钮
     */
    private void refreshTittleBar() {
        // Reads emptiness from the list view's current adapter, so it reflects the cursor that was
        // last swapped in.
        boolean isListEmpty = mListView.getAdapter().isEmpty();
        if (getActivity() instanceof IRefreshBar) {
            ((IRefreshBar) getActivity()).onSetListViewEmpty(isListEmpty);
        }
    }


    private class ResourceAdapter extends CursorAdapter {
        private final LayoutInflater mInflater;

        ResourceAdapter(Context context) {
            // Starts with no cursor and no auto-requery flags; cursors come only from the loader
            // through swapCursor.
            super(context, null, false);
            mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void bindView(View view, Context context, final Cursor cursor) {

            ViewHolder viewHolder = (ViewHolder) view.getTag();

            String taskName = cursor.getString(cursor.getColumnIndex("task_name"));
            final long fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));

            viewHolder.mTitle.setText(taskName);
            int res = FileType.getListDrawableId(taskName);
            viewHolder.mIcon.setImageResource(res);

            // 已完成的任务隐藏删除按钮
            final int status = cursor.getInt(cursor.getColumnIndex("status"));

            if (OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == status) {
                viewHolder.mDelBtn.setVisibility(View.GONE);
            } else {
                viewHolder.mDelBtn.setVisibility(View.VISIBLE);
            }

            //根据状态，显示百分比或者文字
            viewHolder.mDesc.setOnClickListener(null);
            if (OfflineResourceEnum.DOWNLOADING.valueOf() == status) {
                // A zero size would divide by zero, so the percent is computed only when the size
                // is known.
                if (0 != fileSize) {
                    long finished = cursor.getLong(cursor.getColumnIndex("finish_size"));
                    // Multiplying before dividing keeps integer precision: 250 of 1000 bytes gives
                    // 100 * 250 / 1000 = 25, whereas 250 / 1000 * 100 would give 0.
                    long presentage = 100 * finished / fileSize;
                    String percent = context.getResources().getString(
                            R.string.offline_download_percent, presentage);
                    viewHolder.mDesc.setText(percent);
                    // The text and this row's task id are kept so that a later bind with size 0
                    // can reuse the last percent.
                    viewHolder.mDesc.setTag(percent);
                    viewHolder.mPercentTaskId = cursor.getString(cursor.getColumnIndex("task_id"));
                } else {
                    // The tag belongs to a recycled view, so it may hold the percent of a
                    // different row; it is used only when it was stored for this task.
                    String percent = (String) viewHolder.mDesc.getTag();
                    if (TextUtils.isEmpty(percent) || !TextUtils.equals(viewHolder.mPercentTaskId,
                            cursor.getString(cursor.getColumnIndex("task_id")))) {
                        percent = context.getResources().getString(R.string.refreshing);
                    }

                    viewHolder.mDesc.setText(percent);
                }
            } else {
                viewHolder.mDesc.setText(getStatusText(status));

                if (OfflineResourceEnum.NO_REMOTE_SPACE.valueOf() == status) {
                    // This listener is cleared at the start of each bind, so a recycled view does
                    // not keep it after the row's status changes.
                    viewHolder.mDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BusinessGuideCaller.showSpaceLimitGuideDialog(
                                    OfflineListFragment.this,
                                    "na_space_full_51",
                                    getString(R.string.save_file_fail_no_space),
                                    String.valueOf(fileSize));
                        }
                    });
                }
            }

            // The task id is stored on the button and read at click time, so a recycled view acts
            // on the row it currently shows.
            String taskId = cursor.getString(cursor.getColumnIndex("task_id"));

            viewHolder.mDelBtn.setTag(taskId);
            viewHolder.mDelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final String clickedTaskId = (String) v.getTag();
                    Logger2.d(TAG, "mDelBtn onClick taskId = " + clickedTaskId);
                    DialogBuilder builder = new DialogBuilder();
                    builder.setupTwoButtonDialog(getActivity(),
                            R.string.videoplayer_unsave_action_title,
                            R.string.cancel_saving_resource,
                            R.string.yes,
                            R.string.no);
                    builder.setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            // status was captured when the row was bound, so the choice between
                            // cancel and delete follows the status at bind time.
                            if (OfflineResourceEnum.DOWNLOADING.valueOf() == status) {
                                // "正在下载"状态调用取消接口
                                mPresenter.cancelRestTask(getContext(), clickedTaskId);
                            } else {
                                // Non-downloading tasks are removed through the batch delete with
                                // a one-element list.
                                ArrayList<String> list = new ArrayList<String>(1);
                                list.add(clickedTaskId);
                                mPresenter.deleteRestTasks(list);
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    });

                }
            });
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.item_offline_resource, parent, false);

            // The holder is cached in the view's tag so bindView avoids repeated findViewById
            // calls.
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mIcon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.mDelBtn = (ImageView) view.findViewById(R.id.del_btn);
            viewHolder.mTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.mDesc = (TextView) view.findViewById(R.id.desc);

            view.setTag(viewHolder);

            return view;
        }

        private int getStatusText(int status) {
            if (OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == status) {
                return R.string.resource_saved;
            }

            if (OfflineResourceEnum.DOWNLOADING.valueOf() == status) {
                return R.string.resource_saving;
            }

            if ((OfflineResourceEnum.SYSTEM_ERROR.valueOf() == status)
                    || (OfflineResourceEnum.DOWNLOAD_TIMEOUT.valueOf() == status)
                    || (OfflineResourceEnum.DOWNLOAD_FAILED.valueOf() == status)) {
                return R.string.transfer_error;
            }

            if (OfflineResourceEnum.RESOURCE_NO_EXISTS.valueOf() == status) {
                return R.string.resource_not_found;
            }

            // A task that already exists is shown with the same text as a completed save.
            if (OfflineResourceEnum.TASK_EXISTS.valueOf() == status) {
                return R.string.resource_saved;
            }

            // 空间不足错误码
            if (OfflineResourceEnum.NO_REMOTE_SPACE.valueOf() == status){
                return R.string.baidu_yun_no_storage;
            }
            // 其他错误
            return R.string.transfer_error;
        }

        private class ViewHolder {
            ImageView mIcon, mDelBtn;
            TextView mTitle, mDesc;
            /**
             * Task id whose percent is stored in mDesc's tag, checked before that text is reused.
             */
            String mPercentTaskId;
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        FragmentActivity activity = getActivity();
        // When nested in the main activity, back returns to it; otherwise the host activity is
        // finished.
        if (activity != null && activity.getParent() != null && CommonApiFacade.isMainActivity(activity.getParent())) {
            CommonApiFacade.backMainActivity(activity.getParent());
        } else if (activity != null) {
            activity.finish();
        }
        return super.onBackKeyPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public boolean canRefresh() {
        // Before the view is built the list is null and all three refresh methods report false.
        if (mListView != null) {
            return mListView.canRefresh();
        }
        return false;
    }

    @Override
    public boolean isRefreshing() {
        if (mListView != null) {
            return mListView.isRefreshing();
        }
        return false;
    }

    @Override
    public boolean triggerRefresh() {
        if (mListView != null) {
            return mListView.triggerRefresh();
        }
        return false;
    }


    private void updateStorageInfo(long used, long total) {
        if (storageInfoTextView != null) {
            // getString needs an attached fragment, so a callback that arrives after detach does
            // nothing.
            if (isAdded()) {
                // A total of 0 is shown as "-" for both used and total instead of sizes.
                if (total == 0) {
                    storageInfoTextView.setText(String.format(getString(R.string.transfer_list_storage_netdisk), "-", "-"));
                } else {
                    String usedSpace = FileSizeUtils.formatFileSize(used);
                    String totalSpace = FileSizeUtils.formatFileSize(total);

                    storageInfoTextView.setText(String.format(
                            BaseApplication.mContext.getString(R.string.transfer_list_storage_netdisk),
                            usedSpace, totalSpace));
                }
            }
        }
    }

    private static void goToSpaceManagement(Activity activity) {
        // Returns without starting anything when the activity is gone or closing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The target page comes from the server config's capacity bar entry; when no intent can be
        // built, nothing is started.
        Intent intent = CommonApiFacade.getRichMediaActivityStartIntent(activity,
                TransferCaller.getBusinessStaticsUrl(new ServerConfigParams(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG)).manageSpaceUrl));

        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    private void delayRefersh() {
        // The flag is a one-shot: it is cleared before the refresh is posted, so each time it is
        // set causes a single refresh.
        if (AppConfig4.getInstance().getBoolean("wise_offline_download_list", false)) {
            AppConfig4.getInstance().putBoolean("wise_offline_download_list", false);
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mListView.triggerRefresh();
                }
            }, DELAY);
        }
    }

}
