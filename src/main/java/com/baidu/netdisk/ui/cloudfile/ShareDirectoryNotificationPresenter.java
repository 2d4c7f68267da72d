/*
 * Drives share-directory change prompts from change-notification rows read through a content
 * provider keyed by the current account's bduss. startLoaders stores the host activity, current
 * path and view callback, then starts loaders whose results become path lists for the view. For
 * the state loaders, the code picks one status, deletes its rows in a background task and, when
 * rows were removed, shows a one-button dialog. startShareToMeStateLoader runs the share-to-me
 * state check on its own, and both state loaders destroy themselves after one result, so each
 * start gives one check. Other entry points delete records directly or query operation logs for a
 * one-time guide prompt.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.utils.SpanUtils;

import java.util.ArrayList;

/**
 * cloudfile包下关于共享目录消息提示的Presenter，用于获取变更消息提示相关数据的准备
 */
public class ShareDirectoryNotificationPresenter implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "ShareDirectoryNotificationPresenter";

    /**
     * Loader ids that onCreateLoader and onLoadFinished switch on; each start method looks its id
     * up in the activity's LoaderManager to choose between initLoader and restartLoader.
     */
    private static final int LOADER_SHARE_TO_ME_CHANGED = 5012;
    private static final int LOADER_SHARE_TO_ME_STATE = 5013;
    private static final int LOADER_MY_SHARE_STATE = 5014;
    private static final int LOADER_MY_SHARE_CHANGED = 5015;
    /**
     *现阶段移除共享给我的记录就是下面三种状态，按顺序决定提示的优先级
     * */
    private static final int[] SHARE_TO_ME_STATES = new int[]{
            2,
            1,
            5,
    };
    /**
     *现阶段移除我的分享记录就是该种状态
     * */
    private static final int[] MY_SHARE_STATES = new int[]{
            5,
    };
    /**
     *宿主界面*/
    private FragmentActivity mActivity;
    /**
     *当前路径*/
    private String mParentPath;
    /**
     *变化的界面接口
     * */
    private IShareDirectoryChangeNoticeable changeNoticeable;
    /**
     * 加载共享目录变化的loader和发出dialog Tip的数据准备
     * @param parentPath 当前的数据path
     * @param iShareDirectoryChangeNoticeable 接口
     * @param activity 宿主界面
     * */
    public void startLoaders(FragmentActivity activity, String parentPath, IShareDirectoryChangeNoticeable iShareDirectoryChangeNoticeable) {
        //参数检测
        if (activity == null) {
            // Without an activity there is no LoaderManager, so nothing is stored and no loader
            // starts; earlier field values stay as they were.
            return;
        }
        // onCreateLoader reads these fields when it builds its queries, so they must be set before
        // any loader below is created or restarted.
        mParentPath = parentPath;
        changeNoticeable = iShareDirectoryChangeNoticeable;
        mActivity = activity;
        /**
         * 先加载共享给我发生变化的loader
         * */
        Loader loaderShareToMeChanged = mActivity.getSupportLoaderManager().getLoader(LOADER_SHARE_TO_ME_CHANGED);
        // restartLoader is needed when the loader already exists: initLoader would keep the old
        // loader and its query built with the previous mParentPath, while restartLoader calls
        // onCreateLoader again with the new path.
        if (loaderShareToMeChanged != null) {
            mActivity.getSupportLoaderManager().restartLoader(LOADER_SHARE_TO_ME_CHANGED, null, this);
        } else {
            mActivity.getSupportLoaderManager().initLoader(LOADER_SHARE_TO_ME_CHANGED, null, this);
        }
        /**
         * 加载我的分享发生变化的loader
         * */
        Loader loaderMyShareDirectoryChanged = mActivity.getSupportLoaderManager().getLoader(LOADER_MY_SHARE_CHANGED);
        if (loaderMyShareDirectoryChanged != null) {
            mActivity.getSupportLoaderManager().restartLoader(LOADER_MY_SHARE_CHANGED, null, this);
        } else {
            mActivity.getSupportLoaderManager().initLoader(LOADER_MY_SHARE_CHANGED, null, this);
        }
        /**
         * 加载我的分享文件被服务器自动解除需要提示dialog
         * */
        if (!TextUtils.isEmpty(parentPath) && !parentPath.startsWith("/<share>")) {
            Loader myShareFileDismissByServerLoader = mActivity.getSupportLoaderManager().getLoader(LOADER_MY_SHARE_STATE);
            if (myShareFileDismissByServerLoader != null) {
                mActivity.getSupportLoaderManager().restartLoader(LOADER_MY_SHARE_STATE, null, this);
            } else {
                mActivity.getSupportLoaderManager().initLoader(LOADER_MY_SHARE_STATE, null, this);
            }
        }
    }

    /**
     * 移除共享目录记录，对于指定状态集合，可指定path来移除数据
     *
     * @param path 需要删除的path
     */
    public void deleteSharedDirectoryRecords(final String path, final boolean runInRootDir) {

        // In the root case every owned status-4 row is deleted whatever its path, and no selection
        // argument is passed since the clause has no placeholder; otherwise only non-owned
        // status-4 rows with exactly this path go. Example: path "/a" with runInRootDir false
        // binds "/a" to path = ?.
        final String selection = runInRootDir ?
                "status = 4 AND is_owner = 1" :
                "path = ? AND status = 4 AND is_owner = 0";

        // CompatAsyncTask moves the delete off the caller's thread; onPostExecute only calls
        // super, so callers get no signal when it finishes.
        new CompatAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                BaseApplication app = BaseApplication.getInstance();
                ContentResolver contentResolver = app.getContentResolver();
                // The provider URI is built from the current account's bduss at the time the
                // background step runs, not when this method was called.
                contentResolver.delete(
                        ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        selection, runInRootDir ? null : new String[]{path});
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
            }
        }.execute();
    }

    /**
     * 加载共享给我的目录状态，用于弹出变更提示
     * */
    public void startShareToMeStateLoader(FragmentActivity activity) {
        // Only mActivity is set here; the share-to-me state query has no path argument, so it does
        // not depend on startLoaders having run first.
        mActivity = activity;
        Loader loaderShareToMeState = mActivity.getSupportLoaderManager().getLoader(LOADER_SHARE_TO_ME_STATE);
        if (loaderShareToMeState != null) {
            mActivity.getSupportLoaderManager().restartLoader(LOADER_SHARE_TO_ME_STATE, null, this);
        } else {
            mActivity.getSupportLoaderManager().initLoader(LOADER_SHARE_TO_ME_STATE, null, this);
        }
    }

    /**
     * 移除共享给我的分享目录记录，依据状态移除，state取SHARE_TO_ME_STATES中的值
     */
    private void removeShareToMeStatus(final int state, final ArrayList<String> paths) {
        // The selection ignores paths: every non-owned row with this status is deleted, and paths
        // is only carried through to build the dialog text.
        final String selection = "status = " + state + " AND is_owner=0";
        KernelLog.d(TAG, "selection:" + selection);
        new CompatAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                BaseApplication app = BaseApplication.getInstance();
                ContentResolver contentResolver = app.getContentResolver();
                int count = contentResolver.delete(
                        ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        selection, null);

                // The dialog appears only when at least one row was deleted; zero deletions log a
                // statistics event with the state instead of showing anything.
                return count > 0;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    showNotification(state, paths);
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_to_me_dir_notify_delete_failed", String.valueOf(state));
                }
            }
        }.execute();
    }

    /**
     * 移除当前路径下我的分享目录记录，state取MY_SHARE_STATES中的值
     *
     * @param filename 退出共享的目录名称
     *
     */
    private void removeMyShareStatus(final int state, final String filename) {
        // Deletes only owned rows whose path equals mParentPath as read when this method is called,
        // so a later startLoaders call does not change which rows are removed.
        final String selection = "status = " + state + " AND path = ?  AND is_owner=1";
        final String parentPath = mParentPath;
        KernelLog.d(TAG, "selection:" + selection);
        KernelLog.d(TAG, "path:" + mParentPath);

        new CompatAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                BaseApplication app = BaseApplication.getInstance();
                ContentResolver contentResolver = app.getContentResolver();
                int count = contentResolver.delete(
                        ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        selection, new String[]{parentPath});

                // As in the share-to-me case, the dialog naming filename is shown only if rows
                // were deleted; otherwise the state is recorded as a failure value.
                return count > 0;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    notifyMyShareDirectory(state, filename);
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordValue("my_share_dir_notify_delete_failed", state);
                }
            }
        }.execute();
    }

    /**
     * 检查并生成分享目录操作日志的提示
     *
     * @param cloudFile             文档详情的基本信息
     * @param operationLogNoticeable 是否显示操作记录通知
     */
    public void checkOperationLogNotification(final CloudFile cloudFile, final int fromFlag, final IShareDirectoryOperationLogNoticeable operationLogNoticeable) {
        // A null file, or one whose isSubInfoPageStyle is true, never gets the prompt.
        if (cloudFile == null || cloudFile.isSubInfoPageStyle()) {
            return;
        }
        // The query runs only while the guide flag matching fromFlag is still false:
        // key_share_directory_guide_info_shown for 1,
        // key_share_directory_operation_log_guide_shown for 2; any other fromFlag skips it
        // entirely.
        if ((fromFlag == 1 &&
                !GlobalConfig.getInstance().getBoolean("key_share_directory_guide_info_shown", false)) ||
                (fromFlag == 2 &&
                        !GlobalConfig.getInstance().getBoolean("key_share_directory_operation_log_guide_shown", false))) {

            new CompatAsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    // The operation-log URI combines the file's gid with the account bduss; only
                    // _id is projected because just the row count matters.
                    Uri uri = ShareDirectoryContract.OperationLogs.buildOperationLogsUri(cloudFile.getGid(), AccountUtils.getInstance().getBduss());
                    String[] projection = {"_id"};
                    Cursor cursor = null;
                    try {
                        KernelLog.d(TAG, " SDOL DBG onCheckOperationLogNotification uri:" + uri);
                        cursor = BaseApplication.getInstance().getContentResolver().query(uri, projection, null, null, null);
                        // Any row at all is enough; showNotification is called from
                        // doInBackground, on the task's background thread rather than in
                        // onPostExecute.
                        if (cursor != null && cursor.getCount() > 0) {
                            operationLogNoticeable.showNotification(fromFlag);
                        }
                    } catch (Exception e) {
                        // Query failures are logged and swallowed; the finally block closes the
                        // cursor on both the normal and the failing path.
                        KernelLog.w(TAG, "DB CLOSE", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // An id outside the four constants falls through the switch and null is returned.
        Loader loader = null;
        KernelLog.d(TAG, "onCreateLoader id = " + id);
        switch (id) {
            case LOADER_SHARE_TO_ME_CHANGED:
                // Non-owned status-4 rows whose parent_path is the current directory, giving the
                // changed children of the folder being viewed.
                String[] projection_path = {
                        "_id",
                        "path"};
                loader = new DatabaseCursorLoader(mActivity, ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        projection_path, "parent_path = ? AND status = 4 AND is_owner = 0", new String[]{mParentPath}, null);
                break;
            case LOADER_SHARE_TO_ME_STATE:
                String[] projection = {
                        "_id",
                        "path",
                        "filename",
                        "status"};

                /**
                 * 这里拼接一下SHARE_TO_ME_STATES对应的状态列表
                 * */
                String selection = "status IN ( ";
                // Joins the priority array into an IN list; with {2, 1, 5} the selection becomes
                // "status IN ( 2, 1, 5 ) AND is_owner = 0". There is no path filter, so rows from
                // every folder are read.
                for (int i = 0; i < SHARE_TO_ME_STATES.length; i++) {
                    selection = i == 0 ? selection + SHARE_TO_ME_STATES[i] : selection + ", " + SHARE_TO_ME_STATES[i];
                }
                selection = selection + " ) AND is_owner = 0";
                KernelLog.d(TAG, "selection:" + selection);
                loader = new DatabaseCursorLoader(mActivity, ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        projection, selection, null, null);
                break;
            case LOADER_MY_SHARE_STATE:
                String[] mySharePathStatusFileName = {
                        "_id",
                        "path",
                        "filename",
                        "status"};

                /**
                 * 这里拼接一下MY_SHARE_STATES对应的状态列表
                 * */
                String selectionMyShare = "status IN ( ";
                // With the single value 5 this builds "status IN ( 5 ) AND path = ? AND is_owner =
                // 1", bound to mParentPath.
                for (int i = 0; i < MY_SHARE_STATES.length; i++) {
                    selectionMyShare = i == 0 ? selectionMyShare + MY_SHARE_STATES[i] : selectionMyShare + ", " + MY_SHARE_STATES[i];
                }
                selectionMyShare = selectionMyShare + " ) AND path = ? AND is_owner = 1";
                KernelLog.d(TAG, "selection:" + selectionMyShare);
                KernelLog.d(TAG, "path:" + mParentPath);
                loader = new DatabaseCursorLoader(mActivity, ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        mySharePathStatusFileName, selectionMyShare, new String[]{mParentPath}, null);
                break;
            case LOADER_MY_SHARE_CHANGED:
                // Returns every owned status-4 row, with only _id and path read.
                String[] projection_myshares = {
                        "_id",
                        "path"};
                // 我发出的分享不关心当前路径
                loader = new DatabaseCursorLoader(mActivity, ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(AccountUtils.getInstance().getBduss()),
                        projection_myshares, "status = 4 AND is_owner = 1", null, null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        KernelLog.d(TAG, "onLoadFinished id = " + loader.getId());
        if (loader.getId() == LOADER_SHARE_TO_ME_CHANGED) {
            // An empty list is still passed when the cursor is null or empty, replacing any
            // earlier set, and the view is then asked to redraw.
            ArrayList<String> paths = new ArrayList<>();

            if (data != null) {
                while (data.moveToNext()) {
                    String path = data.getString(data.getColumnIndex(
                            "path"));
                    paths.add(path);
                }
            }
            // Without a callback, the loaded paths are dropped.
            if (changeNoticeable != null) {
                changeNoticeable.setShareToMeChangedPaths(paths);
                changeNoticeable.refreshNotificationUI();
            }
        } else if (loader.getId() == LOADER_SHARE_TO_ME_STATE) {
            // An empty result skips removal, but the loader is still destroyed afterwards.
            if (data != null && data.getCount() > 0) {
                // Groups filename values by status, keeping every name in cursor order. Example:
                // rows (a,1), (b,5), (c,1) give 1→[a,c] and 5→[b].
                SparseArray<ArrayList<String>> shareToMeState2ParentIds = new SparseArray<ArrayList<String>>();
                while (data.moveToNext()) {
                    String parentId = data.getString(data.getColumnIndex(
                            "filename"));

                    int status = data.getInt(data.getColumnIndex(
                            "status"));

                    if (shareToMeState2ParentIds.get(status) == null) {
                        ArrayList<String> tmpName = new ArrayList<String>();
                        tmpName.add(parentId);

                        shareToMeState2ParentIds.put(status, tmpName);
                    } else {
                        shareToMeState2ParentIds.get(status).add(parentId);
                    }
                }
                /**
                 * 按SHARE_TO_ME_STATES的顺序取第一个有记录的状态
                 */
                int status = -1;
                ArrayList<String> fileNames = null;
                // With the grouping above, status 2 is absent, so 1 is chosen with [a,c]; the
                // status-5 rows stay in the table and get no dialog in this pass.
                for (int tmpStatus : SHARE_TO_ME_STATES) {
                    if (null != shareToMeState2ParentIds.get(tmpStatus)) {
                        fileNames = shareToMeState2ParentIds.get(tmpStatus);
                        status = tmpStatus;
                        break;
                    }
                }
                KernelLog.d(TAG, "state:" + status);
                KernelLog.d(TAG, "notifyPaths:" + (fileNames == null ? 0 : fileNames.get(0)));
                // 有通知要删掉这些共享目录节点
                if (status != -1 && fileNames != null && fileNames.size() != 0) {
                    removeShareToMeStatus(status, fileNames);
                }
            }
            //注销掉这个loader
            mActivity.getSupportLoaderManager().destroyLoader(LOADER_SHARE_TO_ME_STATE);
        } else if (loader.getId() == LOADER_MY_SHARE_STATE) {
            if (data != null && data.getCount() > 0) {
                // put overwrites per status, so if several owned rows share a status only the last
                // filename read is kept for the dialog.
                SparseArray<String> myShareState2Path = new SparseArray<String>();
                while (data.moveToNext()) {
                    String path = data.getString(data.getColumnIndex(
                            "filename"));
                    int status = data.getInt(data.getColumnIndex(
                            "status"));
                    myShareState2Path.put(status, path);
                }
                int status = -1;
                String fileName = null;
                for (int tmpStatus : MY_SHARE_STATES) {
                    // An empty or missing filename for a status counts as no record, so removal
                    // and the dialog are skipped.
                    if (!TextUtils.isEmpty(myShareState2Path.get(tmpStatus))) {
                        fileName = myShareState2Path.get(tmpStatus);
                        status = tmpStatus;
                        break;
                    }
                }
                KernelLog.d(TAG, "state:" + status);
                KernelLog.d(TAG, "fileName:" + fileName);
                KernelLog.d(TAG, "parent path:" + mParentPath);
                // 有通知要删掉这些共享目录节点
                if (status != -1 && !TextUtils.isEmpty(fileName)) {
                    removeMyShareStatus(status, fileName);
                }
            }
            // Destroying the loader makes this a one-shot check: the next start finds no loader
            // and calls initLoader, which runs the query again.
            mActivity.getSupportLoaderManager().destroyLoader(LOADER_MY_SHARE_STATE);
        } else if (loader.getId() == LOADER_MY_SHARE_CHANGED) {
            ArrayList<String> paths = new ArrayList<>();
            // As with the share-to-me list, the list is passed even when empty, so the view can
            // clear previous change marks.
            if (data != null) {
                while (data.moveToNext()) {
                    String path = data.getString(data.getColumnIndex(
                            "path"));
                    paths.add(path);
                }
            }
            if (changeNoticeable != null) {
                changeNoticeable.setMyShareChangedPaths(paths);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * 弹出共享给我的目录发生变化的提示dialog
     * */
    private void showNotification(int state, ArrayList<String> paths) {
        // Statuses 2 and 1 keep the default title and use buildQuitNoticeText and
        // buildCancelNoticeText; 5 changes both text and title. Any other status leaves
        // contentText null, so no dialog is shown.
        int title = R.string.share_dir_notice_title;
        String contentText = null;
        switch (state) {
            case 2:
                contentText = buildQuitNoticeText(paths);
                break;
            case 1:
                contentText = buildCancelNoticeText(paths);
                break;
            case 5:
                contentText = buildDismissByServerText(paths);
                title = R.string.share_dir_dismiss_by_server_title;
                break;
            default:
                KernelLog.d(TAG, "un support state notify");
                break;
        }
        KernelLog.d(TAG, "notifyShareToMeDirectory contentText: " + contentText);
        if (!TextUtils.isEmpty(contentText)) {
            // The dialog is built on mActivity, which is the activity from the most recent start
            // call.
            new NewVersionDialog.NewVersionDialogBuilder(mActivity)
                    .setTitleRes(title)
                    .setContentText(contentText)
                    .setSingleConfirmTextRes(R.string.know_it)
                    .show();
        }
    }

    /**
     * @param filename 被改变的文件名的名字
     * */
    private void notifyMyShareDirectory(int state, String filename) {
        int title = R.string.share_dir_notice_title;
        String contentText = null;

        switch (state) {
            case 5:
                // Only status 5 has text; the filename is inserted into the format resource.
                contentText = BaseApplication.getInstance().getResources().getString(R.string.my_share_dir_dismiss_by_server_info, filename);
                title = R.string.share_dir_dismiss_by_server_title;
                break;
            default:
                KernelLog.d(TAG, "un support state notify");
                break;
        }
        KernelLog.d(TAG, "notifyMyShareDirectory contentText: " + contentText);
        if (!TextUtils.isEmpty(contentText)) {
            new NewVersionDialog.NewVersionDialogBuilder(mActivity)
                    .setTitleRes(title)
                    .setContentText(contentText)
                    .setSingleConfirmTextRes(R.string.know_it)
                    .show();
        }
    }


    /**
     * 生成共享目录中，用于提示退出消息的文本
     */
    private String buildQuitNoticeText(ArrayList<String> paths) {
        // Up to three names use the plain resource; above three the complex resource also receives
        // the total count. Example: five names give three formatted names followed by "..." and
        // the count "5".
        if (paths.size() > 3) {
            //超过3个，提示就作模糊处理
            return BaseApplication.getInstance().getResources().getString(R.string.share_dir_quit_notice_complex_info, formatPathList(paths),
                    String.valueOf(paths.size()));
        } else {
            return BaseApplication.getInstance().getResources().getString(R.string.share_dir_quit_notice_info, formatPathList(paths));
        }
    }

    /**
     * 生成共享目录中，用于提示取消消息的文本
     */
    private String buildCancelNoticeText(ArrayList<String> paths) {
        if (paths.size() > 3) {
            return BaseApplication.getInstance().getResources().getString(R.string.share_dir_cancel_notice_complex_info, formatPathList(paths),
                    String.valueOf(paths.size()));
        } else {
            return BaseApplication.getInstance().getResources().getString(R.string.share_dir_cancel_notice_info, formatPathList(paths));
        }
    }

    /**
     * 生成共享目录中，用于提示被服务器解散共享目录的文本
     */
    private String buildDismissByServerText(ArrayList<String> paths) {
        // Needs at least one name, which holds because the only caller path requires a non-empty
        // list. With several names only the first plus the total count are shown; with one, just
        // that name.
        if (paths.size() > 1) {
            return BaseApplication.getInstance().getResources().getString(R.string.share_to_me_dir_dismiss_by_server_complex_info,
                    paths.get(0), String.valueOf(paths.size()));
        } else {
            return BaseApplication.getInstance().getResources().getString(R.string.share_to_me_dir_dismiss_by_server_info,
                    paths.get(0));
        }
    }

    /**
     * 最多列出3个名称，过长的名称截取首尾各12个字符
     */
    private String formatPathList(ArrayList<String> bdussList) {
        // Entries are numbered from 1; reaching the fourth appends "..." and stops, so at most
        // three names appear.
        String formattedText = "";
        int index = 1;
        for (String entry : bdussList) {
            if (index > 3) {
                formattedText += "...";
                break;
            }

            // Empty entries add nothing to the output but still advance index.
            if (!TextUtils.isEmpty(entry)) {
                int len = SpanUtils.getByteWidth(entry);
                // Names wider than 26 units, as measured by SpanUtils.getByteWidth, keep their
                // first and last 12 units around "...". Example: width 30 keeps units 0–12 and
                // 18–30.
                if (len > 26) {
                    String pre = SpanUtils.substringByWidth(entry, 0, 12);
                    String suff = SpanUtils.substringByWidth(entry, len - 12, len);
                    entry = pre + "..." + suff;
                }
                // Each name is wrapped in 「」; a newline follows unless index equals the list size,
                // so with four names the third gets a newline before "...".
                formattedText += "「" + entry + "」";

                if (index != bdussList.size()) {
                    formattedText += "\n";
                }
            }
            index++;
        }
        return formattedText;
    }

}
