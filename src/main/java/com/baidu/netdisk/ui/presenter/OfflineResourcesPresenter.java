/*
 * Runs an offline-download task screen: it opens the files of finished tasks, queries task
 * progress, and cancels, deletes or clears tasks through the service callers, reporting progress,
 * errors and success to an IOfflineView. Opening a file moves through a chain of steps. With a
 * usable fsid it goes to processOpen2, which either previews images or looks up the cloud-file
 * row. Without an fsid it may first fetch the task's server path remotely, then load the local
 * no-fsid paths and request their metadata, which comes back into processOpen2. Service replies
 * arrive on WeakRefResultReceiver subclasses, and local database writes go to a lazily created
 * single-thread executor. mView, mLoaderManager, mExecutor, mHandler and mDeleteReceiver are
 * shared by all of these, and release() shuts down the executor and destroys the open-file and
 * server-path loaders.
 */
package com.baidu.netdisk.ui.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.stats.CloudFileOpener;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.transfer.caller.AudioPlayCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.IOfflineLoaderCallBack;
import com.baidu.netdisk.component.transfer.caller.OfflineDownloadCaller;
import com.baidu.netdisk.component.transfer.caller.OfflineResourcesCaller;
import com.baidu.netdisk.component.transfer.caller.VideoPlaybackCaller;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.executor.task.thread.NamedThreadFactory;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.transmitter.TransmitterManager;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.view.IOfflineView;
import com.baidu.netdisk.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The constructor calls new Handler() with no Looper argument, so it must run on a thread that has
 * a Looper, normally the main thread. Every receiver and the progress handler then deliver their
 * callbacks on that thread, so they can touch the view directly.
 */
public class OfflineResourcesPresenter {

    private static final String TAG = "OfflineResourcesPresenter";
    /**
     * Bundle key under which each restartLoader call stores the content Uri; every onCreateLoader
     * in this class reads the Uri back with the same key.
     */
    private static final String EXTRA_URI = "com.baidu.netdisk.EXTRA_URI";
    /**
     * MODE_ONE is the only mode value ClearTasksTask acts on; any other mode passes through
     * doInBackground without doing anything.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    /**
     * Passed as the numeric argument of showError and showSuccess by the progress-query receivers,
     * alongside their string messages.
     */
    public static final int ERROR_CODE_GENERIC = 1000;
    /**
     * Page size for listTaskRestProgress: together with QUERY_OFFSET 0, it asks for the first 20
     * tasks whose status is in mDownloadStatusList.
     */
    static final int QUERY_LIMIT = 20;
    static final int QUERY_OFFSET = 0;
    static final int MAX_COLOR_VALUE = 255;

    /**
     * Progress ids passed to startProgress and stopProgress. PROGRESS_1 covers progress queries,
     * PROGRESS_3 is stopped by the cancel receiver, and PROGRESS_4 spans the whole open-file
     * chain. A stopProgress call has to use the same id as its startProgress.
     */
    public static final int PROGRESS_1 = 1;//查询任务进度
    public static final int PROGRESS_2 = 2;
    public static final int PROGRESS_3 = 3;//取消下载任务
    public static final int PROGRESS_4 = 4;//打开文件

    /**
     * MSG_START_PROGRESS is both a handler message code and a progress id: the handler passes it
     * to startProgress, and DeleteRestTaskReceiver stops the same id.
     */
    public static final int MSG_START_PROGRESS = 13;
    private static final int MSG_CLEAR_COMPLETE = 14;
    //查询不到数据时的错误码
    public static final int ERROR_CODE_NO_RESULT = -1000;

    /**
     * Loader ids. LOADER_ID_SERVER_PATH is shared by FsidImageLoaderCallback and
     * ServerPathLoaderCallback, so restarting one discards a pending load of the other.
     */
    private static final int LOADER_ID_OPEN_FILE = 111;
    private static final int LOADER_ID_SERVER_PATH = 112;
    private static final int LOADER_ID_CHECK_DIR = 113;
    private IOfflineView<Cursor> mView;
    private LoaderManager mLoaderManager;
    /**
     * Created on first use by runOnExecutor and created again after shutdownExecutor, so work
     * posted after release() still runs on a new thread.
     */
    private ExecutorService mExecutor;
    /**
     * Shared receiver used by ClearTasksTask for its remote delete, so a clear-all reply takes the
     * same path as deleteRestTasks.
     */
    private DeleteRestTaskReceiver mDeleteReceiver;
    /**
     * ClearTasksTask posts to this handler from its background thread, so that the view is only
     * touched on the handler's thread.
     */
    private Handler mHandler;
    /**
     * Status filter sent with listTaskRestProgress; it is filled once in the constructor and never
     * changed afterwards.
     */
    private ArrayList<Integer> mDownloadStatusList;//离线任务的状态列表


    public OfflineResourcesPresenter(IOfflineView<Cursor> view, LoaderManager loaderMgr) {
        mView = view;
        mLoaderManager = loaderMgr;
        // This receiver is tied to this presenter and is reused by every ClearTasksTask this
        // presenter starts.
        mDeleteReceiver = new DeleteRestTaskReceiver(new Handler(), this);
        mHandler = new ProgressMessageHandler(this);
        //下面的任务状态，查询任务进度时使用
        mDownloadStatusList = new ArrayList<>(7);
        // Must run before any listRestTaskProgress call, since the list is sent as the status
        // filter.
        initDownloadStatusList();
    }

    /**
     * Adds seven statuses, matching the initial capacity of 7. The order follows the enum values
     * listed here, and the same list object is sent on every request.
     */
    private void initDownloadStatusList() {
        mDownloadStatusList.add(OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf());
        mDownloadStatusList.add(OfflineResourceEnum.DOWNLOADING.valueOf());
        mDownloadStatusList.add(OfflineResourceEnum.SYSTEM_ERROR.valueOf());
        mDownloadStatusList.add(OfflineResourceEnum.RESOURCE_NO_EXISTS.valueOf());
        mDownloadStatusList.add(OfflineResourceEnum.DOWNLOAD_TIMEOUT.valueOf());
        mDownloadStatusList.add(OfflineResourceEnum.DOWNLOAD_FAILED.valueOf());
        mDownloadStatusList.add(OfflineResourceEnum.NO_REMOTE_SPACE.valueOf());
    }

    /**
     * shutdownNow interrupts the running task and drops queued database writes. Only the open-file
     * and server-path loaders are destroyed here.
     */
    public void release() {
        shutdownExecutor();
        mLoaderManager.destroyLoader(LOADER_ID_OPEN_FILE);
        mLoaderManager.destroyLoader(LOADER_ID_SERVER_PATH);
    }

    /**
     * 清空所有已完成的任务
     */
    public void clearAllTasks() {
        // Clearing needs the network, because non-transfer tasks are deleted remotely; without a
        // connection only the network error is shown and no task starts.
        if (!NetworkState.isConnected(BaseApplication.getInstance())) {
            mView.showError(mView.getContext().getString(R.string.network_exception_message));
        } else {
            // Runs the clear off the main thread, since it queries and deletes through content
            // providers.
            new ClearTasksTask(this).execute(MODE_ONE);
        }
    }

    /**
     * Picks the entry point of the open chain. For example, fsid "123" goes to processOpen2; fsid
     * "0" with an empty serverPath goes to queryOfflineFileInfo; a null fsid with serverPath
     * "/a.mp4" goes to queryServerPathLoader. PROGRESS_4 is started before the branch, and the
     * later callbacks stop it when they finish or fail.
     */
    public void openFile(String taskId, String serverPath, String fsid, int category) {
        Logger2.d(TAG, "openFile taskId = " + taskId + " serverPath = " + serverPath + " fsid = " + fsid);
        mView.startProgress(PROGRESS_4);
        // An fsid of "0" is treated the same as a missing one.
        if (!TextUtils.isEmpty(fsid) && !fsid.equals("0")) {
            Logger2.d(TAG, "openFile::processOpen(serverPath, fsid) ");
            processOpen2(serverPath, fsid, category);
        } else if (TextUtils.isEmpty(serverPath)) {
            Logger2.d(TAG, "openFile::getOfflineFileInfo(taskId)");
            queryOfflineFileInfo(taskId, category);
        } else {
            Logger2.d(TAG, "openFile::getMetaOpen(serverPath)");
            queryServerPathLoader(serverPath, category);
        }
    }

    /**
     * 查询无fsid的离线资源，再调用meta接口获取fsid
     */
    private void queryServerPathLoader(String serverPath, int category) {
        // The query does not filter by serverPath. The path is carried into the callback so that,
        // once metadata for all no-fsid rows comes back, the fsid of this particular path can be
        // picked out.
        Bundle args = new Bundle();
        String bduss = AccountUtils.getInstance().getBduss();
        Uri uri = OfflineResourcesContract.OfflineResourceUri.getBdussUri(bduss);
        args.putParcelable(EXTRA_URI, uri);
        // restartLoader discards any earlier loader with this id, so a second open request
        // replaces a pending one.
        mLoaderManager.restartLoader(LOADER_ID_SERVER_PATH, args, new ServerPathLoaderCallback(this, serverPath, category));
    }

    /**
     * Images open a preview over every completed image task, so the loader queries the
     * offline-resource table. Other files are looked up in the cloud-file table by fid, so the
     * open-file loader can read the path, size and type.
     */
    private void processOpen2(String serverPath, String fsid, int category) {
        if (FileType.isImage(serverPath)) {
            Logger2.d(TAG, "processOpen::NetDiskUtils.isImage(serverPath)");
            Bundle args = new Bundle();
            Uri uri = OfflineResourcesContract.OfflineResourceUri.getBdussUri(
                    AccountUtils.getInstance().getBduss());
            args.putParcelable(EXTRA_URI, uri);
            // The image callback destroys LOADER_ID_SERVER_PATH in its finally block once it has a
            // result.
            mLoaderManager.restartLoader(LOADER_ID_SERVER_PATH, args, new FsidImageLoaderCallback(this, fsid));
        } else {
            Logger2.d(TAG, "processOpen::!NetDiskUtils.isImage(serverPath)");
            Bundle args = new Bundle();
            String bduss = AccountUtils.getInstance().getBduss();
            Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(bduss);
            args.putParcelable(EXTRA_URI, uri);
            // A BT-category row may go on to a directory check before anything opens.
            mLoaderManager.restartLoader(LOADER_ID_OPEN_FILE, args, new OpenFileLoaderCallback(this, fsid, category));
        }
    }

    /**
     * 客户端从离线服务下载页面发起视频播放.
     *
     * @param serverPath 视频服务端路径
     */
    private void playVideo(String serverPath, long size, String filename) {
        // Records an open statistic and a visit count, then writes the origin page into AppConfig3
        // under the entry key before starting the player.
        Logger2.d(TAG, "video RF_DBG 05 start Activity :"
                + serverPath);
        CloudFileOpener.recordOpenStat("offline_resources", serverPath);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("visit_video_from_service_list_count");

        final String from_page_to_enter_video_page = "key_from_page_to_enter_video_play";
        final String from_this_page = "OfflineListFragment";
        // The player side reads this key to learn which page launched it; the value is written on
        // every call and never cleared here.
        AppConfig3.getInstance().put(from_page_to_enter_video_page, from_this_page);

        // The thumbnail argument is an empty string, since the list has no thumbnails for these
        // files.
        VideoPlaybackCaller.openServerFileVideo(mView.getContext(), VideoPlaybackCaller.getVideoType(), serverPath,
                size, "" /* 离线服务listView中文件暂时没有缩略图 */, filename);
    }

    /**
     * Same flow as playVideo without the open statistic. It writes the same key,
     * key_from_page_to_enter_video_play, before handing over to the audio player.
     */
    private void playAudio(String serverPath, long size, String filename) {
        Logger2.d(TAG, "video RF_DBG 05 start Activity :"
                + serverPath);

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("visit_audio_from_service_list_count");
        final String from_page_to_enter_audio_page = "key_from_page_to_enter_video_play";
        final String from_this_page = "OfflineListFragment";
        AppConfig3.getInstance().put(from_page_to_enter_audio_page, from_this_page);
        AudioPlayCaller.openServerFileAudio(mView.getContext(), AudioPlayCaller.getAudioType(), serverPath,
                size, "", filename);
    }

    /**
     * 获取所有下载状态为正在下载的任务的id
     */
    private ArrayList<String> getDownloadingTaskIds() {
        // Reads the ids of tasks in DOWNLOADING status, through OfflineResourcesCaller, from the
        // view's context.
        return OfflineResourcesCaller.getOfflineResourcesIdByStatus(mView.getContext(),
                OfflineResourceEnum.DOWNLOADING);
    }

    /**
     * 查询所有正在下载的离线任务文件的进度
     */
    public void queryRestTaskProgress() {
        // The diff is started on every call, before the early return, so it runs even when no task
        // is downloading.
        CloudFileServiceHelper.startDiff2(mView.getContext(), null);

        ArrayList<String> ids = getDownloadingTaskIds();
        Logger2.d(TAG, "onRestTasksProgressQuery ::ids " + ids);
        // With no downloading tasks, nothing is shown and no receiver is created, so PROGRESS_1 is
        // never started.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        mView.startProgress(PROGRESS_1);

        // QueryTaskProgressReceiver stops PROGRESS_1 when the reply arrives, unless the view is
        // being destroyed.
        OfflineDownloadCaller.queryRestTaskProgress(mView.getContext(),
                new QueryTaskProgressReceiver(this, new Handler()), ids);
    }

    /**
     * 查询所有的剩余任务文件的进度
     */
    public void listRestTaskProgress() {
        // Unlike queryRestTaskProgress, this method has no early exit; PROGRESS_1 always starts
        // and ListRestTaskProgressReceiver stops it.
        mView.startProgress(PROGRESS_1);

        OfflineDownloadCaller.listTaskRestProgress(mView.getContext(),
                new ListRestTaskProgressReceiver(this, new Handler()),
                QUERY_LIMIT, QUERY_OFFSET, mDownloadStatusList);
    }

    /**
     * 删除任务文件
     */
    public void deleteTaskResource(final String taskId) {

        // Removes only the local row for the task, on the executor; no remote request is made
        // here.
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                OfflineResourcesCaller.deleteOfflineResourceByTaskId(mView.getContext(), taskId);
            }
        });
    }

    /**
     * 取消正在下载的任务
     */
    public void cancelRestTask(Context context, String taskId) {
        // Asks the service to cancel the task. On success the receiver deletes the local row and
        // flags the transfer list for refresh; in both cases it stops PROGRESS_3.
        OfflineDownloadCaller.cancelRestTask(context,
                new CancelRestTaskReceiver(this, new Handler()), taskId);
    }

    /**
     * A single thread runs the posted work in submission order. For example, a delete posted
     * before an update finishes first.
     */
    private void runOnExecutor(Runnable runnable) {
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor =
                    Executors.newSingleThreadExecutor(new NamedThreadFactory(TAG));
        }

        mExecutor.execute(runnable);
    }

    /**
     * After this, mExecutor is shut down but not null, which is why runOnExecutor checks
     * isShutdown.
     */
    private void shutdownExecutor() {
        if (null != mExecutor) {
            mExecutor.shutdownNow();
        }
    }

    /**
     * Handles the reply to queryRestTaskProgress. A resultCode of 1 means success; any other value
     * is a failure.
     */
    private static class QueryTaskProgressReceiver extends WeakRefResultReceiver<OfflineResourcesPresenter> {

        QueryTaskProgressReceiver(OfflineResourcesPresenter presenter, Handler handler) {
            super(presenter, handler);
        }

        @Override
        protected void onResult(OfflineResourcesPresenter presenter, int resultCode, Bundle resultData) {
            // When the view is being destroyed, the reply is dropped before stopProgress, so no
            // view method is called.
            if (presenter.mView.isDestroying()) {
                return;
            }
            Logger2.d(TAG, "QueryTaskProgressReceiver ::onResult " + resultCode);

            presenter.mView.stopProgress(PROGRESS_1);
            // On failure the numeric code is shown first, then a network message or the generic
            // failure string, depending on ServiceErrorHandler.
            if (resultCode != 1) {
                presenter.mView.showError(ERROR_CODE_GENERIC);
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    presenter.mView.showError(presenter.mView.getContext()
                            .getString(R.string.network_exception_message));
                } else {
                    presenter.mView.showError(presenter.mView.getContext().getResources().getString(R.string.saving_offset_failed));
                }
            } else {
                presenter.mView.showSuccess(ERROR_CODE_GENERIC);
            }
        }
    }

    /**
     * Handles the listRestTaskProgress reply the same way as the query receiver, and also passes
     * the remote error info to AccountErrorHandler.
     */
    private static class ListRestTaskProgressReceiver extends WeakRefResultReceiver<OfflineResourcesPresenter> {

        ListRestTaskProgressReceiver(OfflineResourcesPresenter presenter, Handler handler) {
            super(presenter, handler);
        }

        @Override
        protected void onResult(OfflineResourcesPresenter presenter, int resultCode, Bundle resultData) {
            if (presenter.mView.isDestroying()) {
                return;
            }

            presenter.mView.stopProgress(PROGRESS_1);
            if (resultCode != 1) {
                presenter.mView.showError(ERROR_CODE_GENERIC);
                // The failure path reads the error-info parcelable directly from resultData, so a
                // failing reply is expected to carry a Bundle.
                RemoteExceptionInfo info = (RemoteExceptionInfo) resultData.getParcelable("com.torsavio.ERROR_INFO");
                // The account handler runs before the message below, so an account error can be
                // handled by the activity as well as being shown as text.
                new AccountErrorHandler().handleError(presenter.mView.getActivity(), info);
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    presenter.mView.showError(presenter.mView.getContext()
                            .getString(R.string.network_exception_message));
                } else {
                    presenter.mView.showError(presenter.mView.getContext().getResources().getString(R.string.saving_offset_failed));
                }
            } else {
                presenter.mView.showSuccess(ERROR_CODE_GENERIC);
            }
        }
    }

    /**
     * Handles the cancel reply. On success, the id of the cancelled task is read back from
     * resultData rather than from the request.
     */
    private static class CancelRestTaskReceiver extends WeakRefResultReceiver<OfflineResourcesPresenter> {

        CancelRestTaskReceiver(OfflineResourcesPresenter presenter, Handler handler) {
            super(presenter, handler);
        }

        @Override
        protected void onResult(final OfflineResourcesPresenter presenter, int resultCode, Bundle resultData) {
            if (presenter.mView.isDestroying()) {
                return;
            }

            Logger2.d(TAG, "CancelRestTaskReceiver::onResult:: resultCode " + resultCode);
            if (resultCode != 1) {
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    presenter.mView.showError(presenter.mView.getContext()
                            .getString(R.string.network_exception_message));
                } else {
                    presenter.mView.showError(presenter.mView.getContext().getString(R.string.cancel_failed));
                }
            } else {
                // The key comes from OfflineDownloadCaller, so both sides use the same name for
                // the task id.
                final String taskId = resultData.getString(OfflineDownloadCaller.getOfflineTaskId());
                Logger2.d(TAG, "CancelRestTaskReceiver::onResult::taskId " + taskId);
                if (!TextUtils.isEmpty(taskId)) {
                    // The local row is deleted before setNeedUpdate(true), and both run on the
                    // executor, so the refresh flag is set only after the delete has run.
                    presenter.runOnExecutor(new Runnable() {
                        @Override
                        public void run() {
                            OfflineResourcesCaller.deleteOfflineResourceByTaskId(presenter.mView.getContext(), taskId);

                            TransmitterManager.getInstance().setNeedUpdate(true);
                        }
                    });
                }

                // Success is shown even when no task id came back and nothing was deleted locally.
                presenter.mView.showSuccess(presenter.mView.getContext().getResources().getString(R.string.already_cancel));
            }

            // Runs after both branches, so PROGRESS_3 stops on success and on failure alike.
            presenter.mView.stopProgress(PROGRESS_3);
        }
    }

    /**
     * Receives metadata for every no-fsid server path. It stores the returned files in the
     * cloud-file table, updates the matching offline rows, and then retries the open through
     * processOpen2 with the fsid found for mCurServerPath.
     */
    private static class FileMetaResultReceiver extends WeakRefResultReceiver<OfflineResourcesPresenter> {

        private String mCurServerPath;
        private int mCategory;

        FileMetaResultReceiver(OfflineResourcesPresenter presenter, Handler handler, String curServerPath, int category) {
            super(presenter, handler);
            mCurServerPath = curServerPath;
            mCategory = category;
        }

        @Override
        protected void onResult(final OfflineResourcesPresenter presenter, int resultCode, Bundle resultData) {
            Logger2.d(TAG, "FileMetaResultReceiver::onResult::resultCode " + resultCode);
            if (1 == resultCode) {
                // A success code with no GetMetaResponse is handled like a failure.
                final GetMetaResponse response = resultData.getParcelable("com.torsavio.RESULT");
                if (null == response) {
                    processFail(presenter, resultData);
                    return;
                }

                // checkFiles drops entries whose id is 0, so every remaining file has a non-zero
                // id.
                final ArrayList<CloudFile> files = checkFiles(response.info);
                // Covers both a null result (no files at all) and a list that filtering left
                // empty.
                if (CollectionUtils.isEmpty(files)) {
                    Logger2.d(TAG, "FileMetaResultReceiver::onResult::files == null ");
                    presenter.mView.stopProgress(PROGRESS_4);
                    Context context = presenter.mView.getContext();
                    if (null != context) {
                        presenter.mView.showError(context.getResources().getString(
                                R.string.file_not_exist_or_deleted));
                    }
                    return;
                }

                //check fsid
                String fsid = null;
                // Exact path match, first match wins. For example, with mCurServerPath "/d/a.mp4"
                // and files [{"/d/b.mp4", 7}, {"/d/a.mp4", 9}], fsid becomes "9"; when nothing
                // matches, it stays null.
                for (CloudFile file : files) {
                    if (mCurServerPath.equals(file.path)) {
                        fsid = String.valueOf(file.id);
                        break;
                    }
                }
                //update remotefile and offlinedownload
                presenter.runOnExecutor(new Runnable() {
                    @Override
                    public void run() {
                        new ArrayList<>(files.size());
                        final String bduss = AccountUtils.getInstance().getBduss();
                        final CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);

                        final Context context = presenter.mView.getContext();
                        if (null != context) {
                            // The cloud-file insert is skipped when the view has no context, but
                            // the offline-resource update below still runs with the application
                            // context.
                            helper.insertCloudFiles(context,
                                    CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                                    files);
                        }

                        OfflineResourcesCaller.updateOfflineResourceByServerPath(BaseApplication.getInstance(), files);
                    }
                });

                // fsid cannot be "0" here, because zero ids were filtered out; the check still
                // guards the null case where no path matched.
                if (!TextUtils.isEmpty(fsid) && !fsid.equals("0")) {
                    // Re-enters the open chain with a known fsid, which now goes to the image
                    // preview or the open-file loader.
                    presenter.processOpen2(mCurServerPath, fsid, mCategory);
                    Logger2.d(TAG, "FileMetaResultReceiver::onResult::processOpen::mCurServerPath =" + mCurServerPath + " fsid = " + fsid);
                } else {
                    Logger2.d(TAG, "FileMetaResultReceiver::onResult::TextUtils.isEmpty(fsid) ");
                    presenter.mView.stopProgress(PROGRESS_4);
                    Context context = presenter.mView.getContext();
                    if (null != context) {
                        presenter.mView.showError(context.getResources()
                                .getString(R.string.file_not_exist_or_deleted));
                    }
                }
            } else {
                processFail(presenter, resultData);
            }
        }

        /**
         * Ends the open chain: stops PROGRESS_4 and, when a context exists, shows the network or
         * not-found message.
         */
        private void processFail(final OfflineResourcesPresenter presenter, Bundle resultData) {
            presenter.mView.stopProgress(PROGRESS_4);
            Context context = presenter.mView.getContext();
            if (null != context) {
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    presenter.mView.showError(context.getResources()
                            .getString(R.string.network_exception_message));
                } else {
                    presenter.mView.showError(context.getResources()
                            .getString(R.string.file_not_exist_or_deleted));
                }
            }
        }

        /**
         * 检查所需的文件列表.过滤掉任何id为0的文件对象
         *
         * @param files 所返回文件的集合
         * @return 过滤后的文件集合, 如果为空返回null
         */
        private ArrayList<CloudFile> checkFiles(CloudFile[] files) {
            // Null or empty input returns null; otherwise the result may still be empty. For
            // example, [{id 0}] yields an empty list, and the caller treats both cases the same.
            if (files == null || files.length == 0) {
                return null;
            }

            ArrayList<CloudFile> result = new ArrayList<CloudFile>(files.length);
            for (CloudFile e : files) {
                if (e.id == 0) {
                    continue;
                }
                result.add(e);
            }

            return result;
        }
    }

    /**
     * Loads the fsid of every completed task with task_category 3, newest first, and opens an
     * image preview positioned at mFsid within that list.
     */
    private static class FsidImageLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        private WeakReference<OfflineResourcesPresenter> mReference;
        private String mFsid;

        FsidImageLoaderCallback(OfflineResourcesPresenter presenter, String fsid) {
            mReference = new WeakReference<>(presenter);
            mFsid = fsid;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null || presenter.mView.isDestroying()) {
                return null;
            }
            // Placeholders are filled in order: the DOWNLOAD_COMPLETE status value, then the
            // string "3".
            final String combination = "status=? AND task_category=?";
            Uri uri = args.getParcelable(com.baidu.netdisk.ui.presenter.OfflineResourcesPresenter.EXTRA_URI);
            String[] arg = new String[]{String.valueOf(OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf()),
                    String.valueOf(3)};

            DatabaseCursorLoader loader = new DatabaseCursorLoader(presenter.mView.getContext(),
                    uri,
                    new String[]{"fsid"},
                    combination,
                    arg, "create_time DESC");
            Logger2.d(TAG, "OfflineDBImageLoader::onCreateLoader");
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null) {
                return;
            }
            Logger2.d(TAG, "OfflineDBImageLoader::onLoadFinished");
            try {
                // A null cursor stops the progress quietly; the finally block still destroys the
                // loader.
                if (cursor == null) {
                    presenter.mView.stopProgress(PROGRESS_4);
                    Logger2.d(TAG, "OfflineDBImageLoader::onLoadFinished::cursor == null");
                    return;
                }
                List<String> fsids = new ArrayList<>();
                // Rows with an empty fsid or "0" are skipped, so the preview only receives ids it
                // can resolve.
                while (cursor.moveToNext()) {
                    String thisFsid = cursor.getString(cursor.getColumnIndex("fsid"));
                    if (!TextUtils.isEmpty(thisFsid) && !thisFsid.equals("0")) {
                        fsids.add(thisFsid);
                    }
                }
                // Shows ERROR_CODE_NO_RESULT when no usable fsid remains.
                if (CollectionUtils.isEmpty(fsids)) {
                    presenter.mView.stopProgress(PROGRESS_4);
                    presenter.mView.showError(ERROR_CODE_NO_RESULT);
                    return;
                }

                // The preview callback stops PROGRESS_4 when its query finishes, and shows the
                // not-found message when it fails.
                OfflineResourcesCaller.openImagePreviewActivity(presenter.mView.getContext(), mFsid, fsids,
                        new IOfflineLoaderCallBack() {
                            @Override
                            public void queryFinish() {
                                presenter.mView.stopProgress(PROGRESS_4);
                            }

                            @Override
                            public void queryFailed() {
                                presenter.mView.showError(BaseApplication.getInstance().getResources()
                                        .getString(R.string.file_not_exist_or_deleted));
                            }
                        });
                Logger2.d(TAG, "OfflineDBImageLoader::onLoadFinished::fsids " + fsids.size());
            } finally {
                // The finally block destroys the loader on every path after a result, so later
                // data changes do not call this callback again.
                presenter.mLoaderManager.destroyLoader(LOADER_ID_SERVER_PATH);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Loads the server_url of every completed task without a usable fsid, then requests metadata
     * for all of them at once. mCurServerPath and mCategory are passed on for the retry.
     */
    private static class ServerPathLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        private WeakReference<OfflineResourcesPresenter> mReference;
        private String mCurServerPath;
        private int mCategory;

        ServerPathLoaderCallback(OfflineResourcesPresenter presenter, String curServerPath, int category) {
            mReference = new WeakReference<>(presenter);
            mCurServerPath = curServerPath;
            mCategory = category;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null || presenter.mView.isDestroying()) {
                return null;
            }
            // Matches finished tasks that have no usable fsid: fsid is NULL, equals the empty
            // string passed as an argument, or equals "0". The rows' server_url
            // values are what later get sent to the meta request.
            final String combination = "status=? AND (fsid IS NULL OR fsid=? OR fsid=? )";
            Uri uri = args.getParcelable(com.baidu.netdisk.ui.presenter.OfflineResourcesPresenter.EXTRA_URI);
            //查询远程无fsid的服务路径
            Logger2.d(TAG, "uri=" + uri);
            // The three selection arguments line up with status=?, fsid=? and fsid=? in that
            // order.
            DatabaseCursorLoader loader = new DatabaseCursorLoader(presenter.mView.getContext(),
                    uri,
                    new String[]{"server_url"},
                    combination,
                    new String[]{String.valueOf(OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf()), "", String.valueOf(0)}, null);
            Logger2.d(TAG, "OfflineDBMetaLoader::onCreateLoader");
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null) {
                return;
            }

            try {
                if (cursor == null) {
                    presenter.mView.stopProgress(PROGRESS_4);
                    Logger2.d(TAG, "OfflineDBMetaLoader::onLoadFinished::cursor == null");
                    return;
                }
                ArrayList<String> serverPaths = new ArrayList<>();
                // Collects all non-empty paths, not only mCurServerPath, so a single metadata
                // request fills in fsids for every such row.
                while (cursor.moveToNext()) {
                    String serverPath = cursor.getString(cursor.getColumnIndex("server_url"));
                    Logger2.d(TAG, "no fsid serverpath=" + serverPath);
                    if (!TextUtils.isEmpty(serverPath)) {
                        serverPaths.add(serverPath);
                    }
                }
                // When no path is found, including the case where the current path is absent,
                // ERROR_CODE_NO_RESULT is shown and the chain ends.
                if (CollectionUtils.isEmpty(serverPaths)) {
                    presenter.mView.stopProgress(PROGRESS_4);
                    presenter.mView.showError(ERROR_CODE_NO_RESULT);
                    return;
                }
                // The reply goes to FileMetaResultReceiver, which stops PROGRESS_4 or re-enters
                // processOpen2.
                CloudFileServiceHelper.getFileMeta(presenter.mView.getContext(),
                        new FileMetaResultReceiver(presenter, new Handler(), mCurServerPath, mCategory),
                        serverPaths);
                Logger2.d(TAG, "OfflineDBMetaLoader::onLoadFinished::serverPaths " + serverPaths.size());
            } finally {
                presenter.mLoaderManager.destroyLoader(LOADER_ID_SERVER_PATH);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Looks up the cloud-file row whose fid equals the fsid, then opens it by type. BT-category
     * tasks are first sent to a directory check.
     */
    private static class OpenFileLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        private WeakReference<OfflineResourcesPresenter> mReference;
        private String mFsid;
        private int mCategory;

        public OpenFileLoaderCallback(OfflineResourcesPresenter presenter, String fsid, int category) {
            mReference = new WeakReference<OfflineResourcesPresenter>(presenter);
            mFsid = fsid;
            mCategory = category;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null || presenter.mView.isDestroying()) {
                return null;
            }

            final String combination = "fid=?";
            Uri uri = args.getParcelable(com.baidu.netdisk.ui.presenter.OfflineResourcesPresenter.EXTRA_URI);

            DatabaseCursorLoader loader = new DatabaseCursorLoader(presenter.mView.getContext(),
                    uri,
                    CloudFileContract.Query.PROJECTION, combination, new String[]{mFsid}, null);
            Logger2.d(TAG, "OpenFileLoader::onCreateLoader");
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null) {
                return;
            }

            // A missing row ends the chain: error, destroy loader, stop PROGRESS_4.
            if (cursor == null || !cursor.moveToFirst()) {
                Logger2.d(TAG, "OpenFileLoader::onLoadFinished::cursor == null || !cursor.moveToFirst()");
                presenter.mView.showError(presenter.mView.getContext().getResources()
                        .getString(R.string.file_not_exist_or_deleted));
                presenter.mLoaderManager.destroyLoader(LOADER_ID_OPEN_FILE);
                presenter.mView.stopProgress(PROGRESS_4);
                return;
            }
            // server_path and file_size are read by column name; the filename below is read by
            // position.
            String serverPath = cursor.getString(cursor
                    .getColumnIndex("server_path"));
            long fileSize = cursor.getLong(cursor
                    .getColumnIndex("file_size"));
            // For the BT category, the row's path may be a folder, so a second loader checks it by
            // server_path. PROGRESS_4 stays on until that callback runs.
            if (OfflineResourcesCaller.getOfflineBtTask() == mCategory && !TextUtils.isEmpty(serverPath)) {
                Logger2.d(TAG, "isbt task check is dir");
                Bundle args = new Bundle();
                Uri uri = CloudFileContract.CloudFileUris.getServerPathUri(serverPath, AccountUtils
                        .getInstance().getBduss());
                args.putParcelable(EXTRA_URI, uri);
                // The fid loader is destroyed before the check loader starts, so this callback
                // does not fire again.
                presenter.mLoaderManager.destroyLoader(LOADER_ID_OPEN_FILE);
                presenter.mLoaderManager.restartLoader(LOADER_ID_CHECK_DIR, args, new CheckIsDirLoaderCallback(presenter, serverPath, fileSize));
                return;
            }
            // From here on the outcome is settled, so the progress stops before the type dispatch.
            presenter.mView.stopProgress(PROGRESS_4);
            if (TextUtils.isEmpty(serverPath)) {
                Logger2.d(TAG, "OpenFileLoader::onLoadFinished::TextUtils.isEmpty(serverPath)");
                presenter.mView.showError(presenter.mView.getContext().getResources()
                        .getString(R.string.file_not_exist_or_deleted));
                presenter.mLoaderManager.destroyLoader(LOADER_ID_OPEN_FILE);
                return;
            }
            Logger2.d(TAG, "OpenFileLoader::onLoadFinished::serverPath = " + serverPath);
            // Column 1 of CloudFileContract.Query.PROJECTION is passed as the filename.
            String filename = cursor.getString(1);
            // Video is checked before audio, and anything else goes to the generic opener built
            // from the current row.
            if (FileType.isVideo(serverPath)) {
                presenter.playVideo(serverPath, fileSize, filename);
            } else if (FileType.isCanPlayMusic(serverPath)) {
                presenter.playAudio(serverPath, fileSize, filename);
            } else {
                Logger2.d(TAG, "OpenFileLoader::onLoadFinished::openIntentActivity");
                CommonApiFacade commonFacade = new CommonApiFacade();
                // Builds the CloudFile from the row the cursor is on; moveToFirst above positioned
                // it.
                CloudFile file = new ObjectCursor<>(cursor, CloudFile.FACTORY).createObject();
                commonFacade.openIntentActivity(file, presenter.mView.getContext(), false, null);
            }
            // The success path also destroys the loader, so each open request is handled once.
            presenter.mLoaderManager.destroyLoader(LOADER_ID_OPEN_FILE);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Queries the cloud-file row for mServerPath and opens either a directory page or the file.
     * mSize comes from the row read by OpenFileLoaderCallback.
     */
    private static class CheckIsDirLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        private WeakReference<OfflineResourcesPresenter> mReference;
        private String mServerPath;
        private long mSize;

        public CheckIsDirLoaderCallback(OfflineResourcesPresenter presenter, String serverPath, long size) {
            mReference = new WeakReference<OfflineResourcesPresenter>(presenter);
            mServerPath = serverPath;
            mSize = size;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null || presenter.mView.isDestroying()) {
                return null;
            }

            Uri uri = args.getParcelable(com.baidu.netdisk.ui.presenter.OfflineResourcesPresenter.EXTRA_URI);

            // Same projection as the fid query, so column positions 1 and 3 mean the same in both
            // callbacks.
            DatabaseCursorLoader loader = new DatabaseCursorLoader(presenter.mView.getContext(),
                    uri,
                    CloudFileContract.Query.PROJECTION, "server_path"
                    + "=?", new String[]{mServerPath}, null);
            Logger2.d(TAG, "OpenFileLoader::onCreateLoader");
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            final OfflineResourcesPresenter presenter = mReference.get();
            if (presenter == null) {
                return;
            }
            // The progress stops before checking the cursor, so it ends on every result that
            // reaches this point.
            presenter.mView.stopProgress(PROGRESS_4);
            if (cursor == null || !cursor.moveToFirst()) {
                Logger2.d(TAG, "OpenFileLoader::onLoadFinished::cursor == null || !cursor.moveToFirst()");
                presenter.mView.showError(presenter.mView.getContext().getResources()
                        .getString(R.string.file_not_exist_or_deleted));
                // This failure path, like the success path, destroys LOADER_ID_CHECK_DIR.
                presenter.mLoaderManager.destroyLoader(LOADER_ID_CHECK_DIR);
                return;
            }
            // Column 3 of the projection is read as the directory flag; a value of 1 opens the
            // directory page, and any other value is treated as a file.
            int isDir = cursor.getInt(3);
            if (1 == isDir) {
                new CommonApiFacade();
                // The directory page is given a CloudFile built from the path alone.
                CommonApiFacade.openDirActivity(presenter.mView.getActivity(), new CloudFile(mServerPath));
            } else {
                // Same dispatch as OpenFileLoaderCallback, but using the stored path and size
                // instead of this row's values.
                String filename = cursor.getString(1);
                if (FileType.isVideo(mServerPath)) {
                    presenter.playVideo(mServerPath, mSize, filename);
                } else if (FileType.isCanPlayMusic(mServerPath)) {
                    presenter.playAudio(mServerPath, mSize, filename);
                } else {
                    Logger2.d(TAG, "CheckIsDirLoader::onLoadFinished::openIntentActivity");
                    CommonApiFacade commonFacade = new CommonApiFacade();
                    CloudFile file = new ObjectCursor<>(cursor, CloudFile.FACTORY).createObject();
                    commonFacade.openIntentActivity(file, presenter.mView.getContext(), false, null);
                }
            }
            // Destroys the check loader after a successful open, so it is handled once.
            presenter.mLoaderManager.destroyLoader(LOADER_ID_CHECK_DIR);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Turns messages posted by ClearTasksTask into view calls on this handler's thread. Messages
     * with unknown codes are ignored.
     */
    private static class ProgressMessageHandler extends WeakFragmentHandler<OfflineResourcesPresenter> {

        ProgressMessageHandler(OfflineResourcesPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void handleReferencedMessage(OfflineResourcesPresenter presenter, Message msg) {
            switch (msg.what) {
                case MSG_START_PROGRESS:
                    // The message code itself is used as the progress id; DeleteRestTaskReceiver
                    // later stops it.
                    presenter.mView.startProgress(MSG_START_PROGRESS);
                    break;
                case MSG_CLEAR_COMPLETE:
                    // With no context there is nothing to show, so the message is dropped.
                    Context conetxt = presenter.mView.getContext();
                    if (conetxt == null) {
                        return;
                    }
                    Logger2.d(TAG, "delete transfer task complete");
                    presenter.mView.showSuccess(conetxt.getString(R.string.already_clear_all));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 清空所有已完成任务的task
     */
    private static class ClearTasksTask extends CompatAsyncTask<Integer, Void, Integer> {

        /**
         * Holds the presenter in a plain field, and reads mView, mHandler and mDeleteReceiver from
         * it on the background thread.
         */
        private OfflineResourcesPresenter mPresenter;

        ClearTasksTask(OfflineResourcesPresenter presenter) {
            mPresenter = presenter;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            if (mPresenter == null) {
                return null;
            }
            //要删除模式
            if (params[0] == MODE_ONE) {

                // Queried first, before the context check below.
                ArrayList<String> id = queryNonTransferTaskIds();
                Context context = mPresenter.mView.getContext();
                if (null == context) {
                    return params[0];
                }
                final ArrayList<String> ids = OfflineResourcesCaller.getOfflineResourcesIdByStatus(context,
                        OfflineResourceEnum.DOWNLOAD_COMPLETE);
                Logger2.d(TAG, "id size=" + id.size());
                // When no task is complete there is nothing to clear, so no message is posted and
                // the view stays as it is.
                if (!CollectionUtils.isNotEmpty(ids)) {
                    return params[0];
                }
                // Transfer-type tasks are removed only from the local table; they are not sent to
                // the service.
                OfflineResourcesCaller.deleteOfflineResourceByTaskType(mPresenter.mView.getContext(), OfflineResourcesCaller
                        .getOfflineTransferTask());

                // With no non-transfer ids, the local delete is the whole job, so completion is
                // reported straight away.
                if (CollectionUtils.isEmpty(id)) {
                    //仅仅删除完成的传输文件
                    Logger2.d(TAG, "clear transfer task compelte clear");
                    mPresenter.mHandler.sendEmptyMessage(MSG_CLEAR_COMPLETE);
                } else {
                    //先删除完成的传输文件，再删除非传输文件
                    //删除其他任务
                    mPresenter.mHandler.sendEmptyMessage(MSG_START_PROGRESS);

                    // mDeleteReceiver receives the reply. It stops the MSG_START_PROGRESS
                    // progress, deletes the returned ids locally, and shows the clear-all message.
                    OfflineDownloadCaller.deleteRestTask(mPresenter.mView.getContext(), mPresenter.mDeleteReceiver, id);

                    Logger2.d(TAG, "clear complete task");
                }
            }

            // The mode is returned, but onPostExecute ignores it; all feedback goes through
            // mHandler or the receiver.
            return params[0];
        }

        //查询非传输的任务ID
        private ArrayList<String> queryNonTransferTaskIds() {
            // Returns an empty list, never null, when there is no presenter or context. Any
            // exception is logged and whatever was collected so far is returned; the cursor is
            // closed in every case.
            ArrayList<String> id = new ArrayList<String>();
            if (mPresenter == null || mPresenter.mView.getContext() == null) {
                return id;
            }

            Cursor cursor = null;

            try {
                ContentResolver resolver = mPresenter.mView.getContext().getContentResolver();
                //查询出所有下载完成的非传输任务ID
                cursor = resolver.query(OfflineResourcesContract.OfflineResourceUri.getBdussUri(AccountUtils.getInstance().getBduss()),
                        new String[]{"task_id"},
                        "status=? AND task_type <>?",
                        new String[]{String.valueOf(OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf()),
                                String.valueOf(OfflineResourcesCaller.getOfflineTransferTask())},
                        null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String taskId = cursor.getString(cursor.getColumnIndex("task_id"));
                        Logger2.d(TAG, "taskId=" + taskId);
                        id.add(taskId);
                    }
                }
            } catch (Exception e) {
                Logger2.w(TAG, "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return id;
        }

        @Override
        protected void onPostExecute(Integer param) {
        }
    }

    /**
     * Handles the remote task-info reply for a task with neither an fsid nor a server path, and
     * continues the open chain with the server path it returns.
     */
    private static class OfflineFileInfoResultReceiver extends WeakRefResultReceiver<OfflineResourcesPresenter> {

        private int mCategory;

        OfflineFileInfoResultReceiver(OfflineResourcesPresenter presenter, Handler handler, int category) {
            super(presenter, handler);
            mCategory = category;
        }

        @Override
        protected void onResult(OfflineResourcesPresenter presenter, int resultCode, Bundle resultData) {
            if (presenter.mView.isDestroying()) {
                return;
            }
            Logger2.d(TAG, "OfflineFileInfoResultReceiver::onResult = " + resultCode);
            if (resultCode == 1) {
                // OfflineResourcesCaller extracts the server path from the reply Bundle.
                String serverPath = OfflineResourcesCaller.getServerUrl(presenter.mView.getContext(), resultData);
                if (TextUtils.isEmpty(serverPath)) {
                    presenter.mView.stopProgress(PROGRESS_4);
                    presenter.mView.showError(ERROR_CODE_NO_RESULT);
                    return;
                }
                // Continues with the same category. PROGRESS_4 stays on; the server-path loader
                // ends it.
                presenter.queryServerPathLoader(serverPath, mCategory);
            } else {
                presenter.mView.stopProgress(PROGRESS_4);
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    presenter.mView.showError(presenter.mView.getContext()
                            .getString(R.string.network_exception_message));
                } else {
                    // The error number is only logged; the view is shown ERROR_CODE_NO_RESULT.
                    Logger2.d(TAG, "OfflineFileInfoResultReceiver::onResult errno = "
                            + resultData.getInt("com.torsavio.ERROR"));
                    presenter.mView.showError(ERROR_CODE_NO_RESULT);
                }
            }
        }
    }

    /**
     * Sends a one-element list, because the service call accepts a batch of task ids.
     */
    private void queryOfflineFileInfo(String id, int category) {
        Logger2.d(TAG, "getOfflineFileInfo taskId = " + id);
        ArrayList<String> list = new ArrayList<>(1);
        list.add(id);
        OfflineDownloadCaller.queryRestTaskInfo(mView.getContext(),
                new OfflineFileInfoResultReceiver(this, new Handler(), category), list);
    }

    /**
     * 删除任务
     */
    public void deleteRestTasks(ArrayList<String> ids) {
        // Uses a new receiver for each call instead of mDeleteReceiver; the handling is the same.
        OfflineDownloadCaller.deleteRestTask(mView.getContext(), new DeleteRestTaskReceiver(new Handler(), this), ids);
    }

    /**
     * Handles remote delete replies, for both clear-all and deleteRestTasks.
     */
    private static class DeleteRestTaskReceiver extends WeakRefResultReceiver<OfflineResourcesPresenter> {

        DeleteRestTaskReceiver(Handler handler, OfflineResourcesPresenter presenter) {
            super(presenter, handler);
        }

        @Override
        protected void onResult(final OfflineResourcesPresenter presenter, int resultCode, Bundle resultData) {
            // A null Bundle or a view being destroyed drops the reply before stopProgress, so the
            // view is not touched.
            if (resultData == null || presenter.mView.isDestroying()) {
                return;
            }

            presenter.mView.stopProgress(MSG_START_PROGRESS);
            if (resultCode != 1) {
                // A network failure shows only the network message and returns; other failures
                // show the clear-all failure.
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    presenter.mView.showError(presenter.mView.getContext()
                            .getString(R.string.network_exception_message));
                    return;
                }

                presenter.mView.showError(presenter.mView.getContext().getString(R.string.clear_all_failed));
            } else {
                // The ids of tasks deleted remotely are read from resultData, and their local rows
                // are removed on the executor.
                final ArrayList<String> ids = resultData.getStringArrayList("com.torsavio.RESULT");
                if (CollectionUtils.isNotEmpty(ids)) {
                    presenter.runOnExecutor(new Runnable() {
                        @Override
                        public void run() {

                            Context context = presenter.mView.getContext();
                            if (null == context) {
                                return;
                            }

                            OfflineResourcesCaller.deleteOfflineResourceByTaskIds(context, ids);
                        }
                    });
                }

                // The success message is shown whether or not the reply listed any ids.
                presenter.mView.showSuccess(presenter.mView.getContext().getResources().getString(
                        R.string.already_clear_all));
            }
        }
    }
}
