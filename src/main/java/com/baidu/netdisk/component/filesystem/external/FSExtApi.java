/*
 * Exposes cloud-drive file operations as static entry points that take file ids, JSON file lists
 * or paths: metadata lookup, copy, move, delete, download, share, rename, upload, favourites,
 * print, detail and open. Most id-based entry points first resolve the ids into CloudFile objects
 * through getFilesByFsids. That list then goes to CloudFileOperationHelper or
 * BottomBarDownloadHelper through an anonymous NullOptionBarView, which supplies the selection,
 * activity and context and overrides only the completion hooks the caller needs. JSON-based
 * variants skip the lookup and parse with parseCloudFileFromJson instead. Results come back
 * asynchronously through ResultCallback or the upload callback, and several paths return silently
 * without calling back.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.DocumentConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller;
import com.baidu.netdisk.component.filesystem.caller.VideoRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller;
import com.baidu.netdisk.filelist.selectionfunction.ResultErrorHandler;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.localfile.selectpath.FolderTabConfig;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderRouter;
import com.baidu.netdisk.ui.localfile.selectpath.SelectableTab;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.BottomBarDownloadHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CloudFileOperationHelper;
import com.baidu.netdisk.upload.helper.IUploadCallback;
import com.baidu.netdisk.upload.helper.UploadLocalHelper;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.StrongReferenceResultReceiver;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no mutable state. Every operation builds its own receivers and helpers per call, so
 * nothing is shared between calls except the Activity passed in.
 */
public class FSExtApi {

    private static final String TAG = "FSExtApi";

    /**
     * Looks up the metadata of a single cloud path and reports the first returned file's id and
     * path. Every failure (no bundle, missing response, non-zero errno, empty info) reports (0,
     * null), so callers must treat id 0 as not found. The result code itself is never checked;
     * only the response's errno decides.
     */
    public static void getFilesMeta(final Context context, String path, final GetFileMetaCallback callback) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // The receiver's Handler is created on the calling thread, so this must be called on a
        // thread with a Looper, and onReceiveResult runs on that thread.
        CloudFileServiceHelper.getFileMeta(context, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                // A null result bundle reports (0, null), like the other failure paths here.
                if (resultData != null) {
                    // The response is read under the same result key that every receiver in this
                    // class uses.
                    GetMetaResponse response = resultData
                            .getParcelable("com.torsavio.RESULT");
                    if (response != null && response.errno == 0) {
                        CloudFile[] info = response.info;
                        if (info == null || info.length == 0) {
                            callback.onResult(0, null);
                            return;
                        }

                        // Only the first entry is reported, even though the whole info array is
                        // written to the local database below.
                        CloudFile file = info[0];
                        String bduss = AccountUtils.getInstance().getBduss();
                        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(bduss);
                        // All returned entries are written into the cloud file table scoped to the
                        // current BDUSS before the callback fires. A caller that queries the
                        // provider from onResult therefore already sees the row.
                        cloudFileProviderHelper.insertFileOperations(context,
                                CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                                info);
                        callback.onResult(file.id, file.path);
                    } else {
                        callback.onResult(0, null);
                    }
                } else {
                    callback.onResult(0, null);
                }
            }
        }, paths);
    }

    /**
     * 根据fsid获取云端文件的Meta信息
     * @param fsid  云端文件唯一id
     */
    public void getFilesMetaByFsid(final Context context, String fsid, final GetFileMetaCallback callback) {
        // Resolves one fsid to (id, path). Unlike getFilesMeta, it requires result code 1 and
        // writes nothing to the local database. Any failure reports (0, null).
        BaseCloudFileServiceHelper.getFileMetaById(context, new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                if (resultCode == 1 && resultData != null) {
                    CloudFile file = resultData.getParcelable("com.torsavio.RESULT");
                    // A parcel without a filename is treated the same as no result at all.
                    if (file != null && !TextUtils.isEmpty(file.filename)) {
                        callback.onResult(file.id, file.path);
                    } else {
                        callback.onResult(0, null);
                    }
                } else {
                    callback.onResult(0, null);
                }
            }
        }, fsid);
    }

    /**
     * @param fsids    云端文件唯一id
     * @param listener 异步返回结果
     */
    private static void getFilesByFsids(final Context context, ArrayList<String> fsids,
                                        final ResultCallback<List<CloudFile>> listener) {
        // Shared lookup behind most id-based operations, with three distinct outcomes. The
        // listener gets the parsed list when the service answers with code 1 and a bundle. It gets
        // an empty list when that bundle lacks the result list, and null for any other code. Each
        // caller decides on its own how to treat null versus empty.
        ResultReceiver receiver = new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                if (resultCode == 1 && resultData != null) {
                    ArrayList<CloudFile> files = resultData
                            .getParcelableArrayList("com.torsavio.RESULT");
                    if (files == null) {
                        KernelLog.d("CloudFileOperationApi",
                                "查询文件失败：文件不存在或者不支持文件类型");
                        // The missing list is normalised to an empty list, so the listener can
                        // tell "nothing found" apart from a failed call, which gives null.
                        listener.onResult(new ArrayList<CloudFile>());
                    } else {
                        listener.onResult(files);
                    }
                } else {
                    listener.onResult(null);
                }
            }
        };
        // The receiver is built before the request so the service can reply to it. The reply is
        // delivered on the Handler bound to the calling thread's Looper.
        BaseCloudFileServiceHelper.getFileMetasByIds(context, receiver, fsids);

    }

    /**
     * 复制文件至根目录
     */
    public static void copy(final ArrayList<String> fsids, final Activity activity) {
        // 查询文件meta信息
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            // Once the metas arrive, the resolved list goes to handleFiles; the copy target is
            // fixed rather than chosen by the caller.
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            // Copies into the root: the view reports "/" as the current path and category 6, and
            // dealCopy(false, null) runs. No completion hook is overridden, and copy takes no
            // callback, so the caller hears nothing about the outcome.
            public void handleFiles(List<CloudFile> files) {
                new CloudFileOperationHelper(new NullOptionBarView() {
                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    /**
                     * 根目录
                     */
                    @Override
                    public CloudFile getCurrentPath() {
                        return new CloudFile("/");
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }

                    @Override
                    public int getCurrentCategory() {
                        return 6;
                    }
                }, activity).dealCopy(false, null);
            }
        });


    }

    /**
     * 复制文件（文件夹也是文件）到指定目录
     * @param fsid      文件的json数据
     * @param tofsid    目标路径
     * @param callback  异步返回结果
     */
    public static void copyFile(Activity context, String fsid, String tofsid, int category,
                                final ResultCallback<Bundle> callback) {
        // Despite its name, the fsid argument is parsed as a JSON array of CloudFile objects. A
        // null or unparsable string gives a null list, which the list-based overload answers with
        // result 2 without any lookup.
        List<CloudFile> cloudFile = parseCloudFileFromJson(fsid);
        copyFile(context, cloudFile, tofsid, category, callback);
    }

    /**
     * 复制文件（文件夹也是文件）到指定目录
     * @param bundle    包含SELECT_PATH目标目录
     * @param callback  异步返回结果
     */
    public static void copyFile(Activity context, ArrayList<String> fsids, Bundle bundle,
                                final ResultCallback<Bundle> callback) {
        // A missing bundle, or one without SELECT_PATH, returns without invoking the callback, so
        // a caller waiting on it gets no answer.
        if (bundle == null) {
            return;
        }

        CloudFile file = bundle.getParcelable("SELECT_PATH");
        if (file == null) {
            return;
        }
        // The chosen folder's path becomes the copy target, and its directory type becomes the
        // category passed on to the copy.
        copyFile(context, fsids, file.getFilePath(), file.getDirectoryType(), callback);
    }

    /**
     * 复制文件（文件夹也是文件）到指定目录
     */
    public static void copyFile(final Activity context, ArrayList<String> fsids, final String tofsid,
                                final int category, final ResultCallback<Bundle> callback) {

        // 查询文件meta信息
        getFilesByFsids(context, fsids, new ResultCallback<List<CloudFile>>() {
            // The lookup result, including null or empty, is forwarded unchanged; the list
            // overload turns both of those into result 2.
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            public void handleFiles(List<CloudFile> files) {
                copyFile(context, files, tofsid, category, callback);
            }
        });

    }

    /**
     * 复制文件（文件夹也是文件）到指定目录
     * @param files    经过转换后的文件
     */
    private static void copyFile(final Activity context, final List<CloudFile> files,
                                 final String tofsid, final int category, final ResultCallback<Bundle> callback) {

        // An empty or null selection is answered synchronously with a bundle holding only result
        // 2. Unlike the onMoveFinished path below, that bundle has no errno or target path.
        if (files == null || files.size() == 0) {
            // 未选择文件时直接返回
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.RESULT", 2);
            callback.onResult(bundle);
            return;
        }

        // No current path or category is overridden on the view; the target path and category go
        // straight to the helper's copyFile.
        new CloudFileOperationHelper(new NullOptionBarView() {

            @Override
            public List<CloudFile> getSelectedFiles() {
                return files;
            }

            @Override
            public Activity getViewActivity() {
                return context;
            }

            @Override
            public Context getViewContext() {
                return context;
            }

            // Copy completion arrives through onMoveFinished. The bundle carries the result code,
            // the errno and the target path under three keys, and for a non-empty selection it is
            // the only answer this code gives the caller.
            @Override
            public void onMoveFinished(int result, int errno) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.torsavio.RESULT", result);
                bundle.putInt("com.torsavio.ERROR", errno);
                bundle.putString("com.baidu.netdisk.EXTRA_PATH", tofsid);
                callback.onResult(bundle);
            }
        }, context).copyFile(tofsid, category);
    }

    /**
     * 删除文件
     */
    public static void delete(final ArrayList<String> fsids, final Activity context,
                              final ResultCallback<Boolean> resultCallback) {
        // The lambda forwards whatever the lookup produced, null or an empty list included, to
        // deleteFiles. The null and empty checks of the JSON overload below do not run on this
        // path.
        getFilesByFsids(context, fsids, ( files) -> deleteFiles(files, context, resultCallback));
    }

    /**
     * 删除文件
     * @param s         云端文件提供的json数据
     */
    public static void delete(final String s, final Activity context,
                              final ResultCallback<Boolean> resultCallback) {
        // Null input, an unparsable string or an empty array all report false synchronously
        // without creating a helper.
        if (s == null) {
            resultCallback.onResult(false);
            return;
        }
        ArrayList<CloudFile> cloudFiles = parseCloudFileFromJson(s);
        if (cloudFiles == null || cloudFiles.size() == 0) {
            resultCallback.onResult(false);
            return;
        }
        deleteFiles(cloudFiles, context, resultCallback);
    }

    /**
     * 删除文件
     * @param files          经过转换后的文件
     */
    private static void deleteFiles(final List<CloudFile> files,
                                    final Activity context, final ResultCallback<Boolean> resultCallback) {
        // Runs the delete as if from the root folder (current path "/" and category 6) and maps
        // the helper's outcome hooks to a boolean. onDeleteSuccess gives true and onDeleteFailed
        // gives false, regardless of the success or failure count passed in.
        new CloudFileOperationHelper(new NullOptionBarView() {

            @Override
            public List<CloudFile> getSelectedFiles() {
                return files;
            }

            @Override
            public Activity getViewActivity() {
                return context;
            }

            /**
             * 根目录
             */
            @Override
            public CloudFile getCurrentPath() {
                return new CloudFile("/");
            }

            @Override
            public Context getViewContext() {
                return context;
            }

            @Override
            public void onDeleteSuccess(int successNum) {
                resultCallback.onResult(true);
            }

            @Override
            public void onDeleteFailed(int failNum) {
                resultCallback.onResult(false);
            }

            @Override
            public int getCurrentCategory() {
                return 6;
            }
        }, context).dealDelete(false);
    }

    /**
     * 下载文件夹
     * @param fsids 文件夹唯一ID
     */
    public static void downloadFileList(Activity activity, ArrayList<String> fsids, final boolean noWifiDownloadToast) {
        // The lookup result goes to download, which returns quietly when the list is empty.
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            public void handleFiles(List<CloudFile> list) {
                FSExtApi.download(activity, list, noWifiDownloadToast);
            }
        });
    }

    /**
     * 下载文件夹
     * @param jsonFiles 文件的json数据
     */
    public static void downloadFileList(Activity activity, String jsonFiles, final boolean noWifiDownloadToast) {
        // An unparsable string yields null, and the list is handed to download without any further
        // check here.
        List<CloudFile> files = parseCloudFileFromJson(jsonFiles);
        download(activity, files, noWifiDownloadToast);
    }

    /**
     * 下载文件夹
     * @param files             经过转换后的文件
     * @param noWifiDownloadToast 为true时跳过文件夹
     */
    private static void download(Activity activity, List<CloudFile> files, boolean noWifiDownloadToast) {
        // When CollectionUtils reports the list empty, no helper is created and nothing is
        // reported back.
        if (CollectionUtils.isEmpty(files)) {
            // 什么都不用处理
            return;
        }

        // 处理需要下载的文件夹和文件
        ArrayList<CloudFile> downloadFiles = new ArrayList<>();
        ArrayList<CloudFile> downloadFolders = new ArrayList<>();
        // 需要下载的文件夹数量
        int downloadFolderCnt = 0;
        // 需要下载的文件数量
        int downloadFileCnt = 0;
        // Splits the selection into files and folders, keeping a count for each. Null entries are
        // skipped, and when noWifiDownloadToast is true every directory is dropped, so only plain
        // files are downloaded. For example, [folder A, file b, null] with the flag false gives
        // one folder and one file; with the flag true it gives zero folders and one file.
        for (CloudFile cloudFile : files) {
            if (cloudFile == null) {
                continue;
            }
            // 处理需要下载的文件夹和文件
            if (cloudFile.isDirectory()) {
                if (noWifiDownloadToast) {
                    continue;
                }
                downloadFolderCnt++;
                downloadFolders.add(cloudFile);
            } else {
                downloadFiles.add(cloudFile);
                downloadFileCnt++;
            }
        }

        // Each count is bumped together with its list's add, so the counts equal the two list
        // sizes. The view reports category -1, and the helper's second constructor argument is
        // null.
        new BottomBarDownloadHelper(new NullOptionBarView() {
            @Override
            public Activity getViewActivity() {
                return activity;
            }
            @Override
            public int getCurrentCategory() {
                return -1;
            }
        }, null).downloadFiles(downloadFiles, downloadFolders, downloadFileCnt, downloadFolderCnt);
    }

    /**
     * 进入分享
     */
    public static void share(Activity activity, ArrayList<String> fsids) {
        // The shared files come straight from the lookup. No completion hook is overridden, so
        // callers are not told whether sharing went ahead.
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            public void handleFiles(List<CloudFile> files) {
                new CloudFileOperationHelper(new NullOptionBarView() {
                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }
                }, activity).dealShare();
            }
        });
    }

    /**
     * 进入分享
     * @param jsonFiles 文件的json数据
     */
    public static void share(Activity activity, String jsonFiles) {
        // Null, unparsable or empty JSON returns silently. Otherwise the parsed list is shared the
        // same way as in the id-based overload.
        if (jsonFiles == null) {
            return;
        }

        List<CloudFile> cloudFiles = parseCloudFileFromJson(jsonFiles);
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }

        new CloudFileOperationHelper(new NullOptionBarView() {
            @Override
            public List<CloudFile> getSelectedFiles() {
                return cloudFiles;
            }

            @Override
            public Activity getViewActivity() {
                return activity;
            }

            @Override
            public Context getViewContext() {
                return activity;
            }
        }, activity).dealShare();
    }

    /**
     * 重命名
     * @param newfileName 新文件名
     */
    public static void rename(Activity context, String fsid, String newfileName) {
        // Wraps the single fsid in a list for the batch lookup and renames the first resolved file
        // by its path. A failed or empty lookup ends without notice.
        ArrayList<String> fsids = new ArrayList<>();
        fsids.add(fsid);
        getFilesByFsids(context, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            public void handleFiles(List<CloudFile> files) {
                if (files == null || files.isEmpty()) {
                    return;
                }
                CloudFile file = files.get(0);
                // The resolved file's directory flag is passed along with fixed literal arguments
                // (2 and "fail") and two null arguments. No rename result reaches this class.
                CloudFileServiceHelper.updateFileEntry(context, null, file.path, newfileName, null,
                        2, "fail", file
                                .isDirectory());
            }
        });
    }

    /**
     * 重命名
     * @param exFileName    category大于0时不使用
     */
    public static void rename(Activity actiivty, String oldPath, String exFileName, String rootPath, int category, final boolean isFromDetail,
                              final ResultCallback<Bundle> callback) {
        // Only the exact path "/apps" is refused with a toast before any helper is made. Paths
        // below it, such as "/apps/x", are not matched by this equals check.
        if ("/apps".equals(oldPath)) {
            ToastUtils2.showToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err);
            return;
        }

        // The receiver holds the activity strongly and routes errors to ResultErrorHandler.
        // onSuccess hands the raw result bundle to the callback. On failure,
        // SecondPwdErrorHandler's boolean answer becomes onFailed's result, and the callback is
        // not invoked.
        CreateFolderHelper mHelper = new CreateFolderHelper(actiivty, new StrongReferenceResultReceiver<Activity>(actiivty, new Handler(), new ResultErrorHandler(actiivty)) {
            @Override
            protected void onSuccess(Activity activity, Bundle resultData) {
                callback.onResult(resultData);
            }

            @Override
            protected boolean onFailed(Activity activity, ErrorType errorType, int resultCode, Bundle resultData) {
                return SecondPwdErrorHandler.handleError(actiivty, resultCode);
            }
        }, oldPath, rootPath, -1);
        // When category is positive, the extension name is replaced by an empty string, so
        // exFileName matters only for category 0 or below. For example, category 3 with exFileName
        // ".pdf" passes "".
        mHelper.handleRenameResult(category > 0 ? "" : exFileName, isFromDetail, category);
    }

    /**
     * 上传文件
     * @param localFilePaths
     * @param remotePaths 默认为null，调用默认路径上传。
     *                    如果不为null,必须保证和localFilePaths的size一致、
     *                    固定路径例如：/专为/任务1/图片1.jpg、/专为/任务1/图片2.jpg
     *                    如果是目录直接写成：/专为/任务1
     * @param fileNames 默认为null, 用本地文件名字作为远程文件名字。
     *                  如果不为null, 则必须保证和localFilePaths的size一致。
     * @throws IllegalArgumentException localFilePaths 文件路径为null
     * @throws IllegalArgumentException remotePaths或者fileNames的size与localFilePaths的size不一致抛异常。
     */
    public static void upload(Activity act, ArrayList<String> localFilePaths, List<String> remotePaths, ArrayList<String> fileNames, IUploadFileCallBack callBack)
            throws IllegalArgumentException {
        // Argument checks run before any upload starts. A null localFilePaths, or a non-null
        // remotePaths or fileNames whose size differs from it, throws at once, so a size mismatch
        // never begins a partial batch.
        if (localFilePaths == null) {
            throw new IllegalArgumentException("Parameter error : localFilePaths can not be null.");
        }
        if (remotePaths != null && remotePaths.size() != localFilePaths.size()) {
            throw new IllegalArgumentException("Parameter error : remotePaths`s size must same as localFilePaths`s size, otherwise it should be null.");
        }
        if (fileNames != null && fileNames.size() != localFilePaths.size()) {
            throw new IllegalArgumentException("Parameter error : fileNames`s size must same as localFilePaths`s size, otherwise it should be null.");
        }

        // Each local path is handled on its own. Empty entries are skipped with no callback; every
        // other failure is reported through uploadFailed, and the loop moves on to the next path.
        for (int i = 0, size = localFilePaths.size(); i < size; i++) {
            final String localPath = localFilePaths.get(i);
            if (TextUtils.isEmpty(localPath))
                continue;

            // The activity is checked per entry. A null, finishing or destroyed activity therefore
            // produces one uploadFailed per non-empty path, each with a null path and errno 0.
            if (act == null || act.isFinishing() | act.isDestroyed()) {
                callBack.uploadFailed(null, 0, "activity is invalid.");
                continue;
            }

            File file = new File(localPath);
            // A missing local file is reported with its local path, errno 0 and the localized
            // not-found message.
            if (!file.exists()) {
                callBack.uploadFailed(localPath, 0, act.getResources().getString(R.string.source_file_not_found));
                continue;
            }

            // The remote name defaults to the local file's name, and the remote folder defaults to
            // "/"; FileUtils2.getFilePath joins the folder with the name. For example,
            // "/sdcard/a.jpg" with both lists null uploads as "a.jpg" under "/". With remotePaths
            // ["/x"] and fileNames ["b.jpg"], it uses folder "/x" and name "b.jpg".
            final String fileName = fileNames == null ? file.getName() : fileNames.get(i);
            final String remoteFilePath = FileUtils2.getFilePath(remotePaths == null ? "/" : remotePaths.get(i), fileName);

            // Per-file callback that captures this entry's local and remote paths, so the caller's
            // callback can tell uploads apart. It forwards only start, progress, fsid and coded
            // failure; onFileReady, onBeginGetFile and onFailed3 are ignored.
            IUploadCallback uploadCallback = new IUploadCallback() {
                @Override
                public void onFileReady(CloudFile localFile) {

                }

                @Override
                public void onBeginGetFile(String remotePath) {

                }

                @Override
                public void onUploadStart(String displayFileName, long totalSize, String filePath) {
                    callBack.uploadBegin(localPath, displayFileName, totalSize, filePath);
                }

                @Override
                public void onProgress(int progress, long currentSize, long totalSize, long speed) {
                    callBack.uploadProcess(localPath, progress, currentSize, totalSize, speed);
                }

                @Override
                public void onFailed3(String filePath) {

                }

                @Override
                public void onFsidReceived(String fsid) {
                    // Success is reported when the server fsid arrives. It is paired with the
                    // remote path computed above, not with a path returned by the upload.
                    callBack.uploadSuccess(localPath, remoteFilePath, fsid);
                }

                @Override
                public void onFailedWithCode(int errno, String path) {
                    callBack.uploadFailed(localPath, errno, path);
                }
            };

            UploadLocalHelper uploadLocalHelper = new UploadLocalHelper(uploadCallback, act);
            // The size passed is File.length() read at this moment; it is not measured again here
            // if the file changes afterwards.
            uploadLocalHelper.upload(localPath, remoteFilePath, fileName, file.length());
        }
    }

    /**
     * 移动文件
     * @param category             传给移动操作的分类
     * @param resultCallback       仅在结果码为1或2时回调
     */
    public static void move(ArrayList<String> fsids, final int category, final Activity activity, final ResultCallback<Integer> resultCallback) {
        // Id-based move through the helper's dealMove. An empty or failed lookup shows the
        // move-failed toast and stops without calling back.
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            public void handleFiles(List<CloudFile> files) {
                if (files == null || files.size() == 0) {
                    ToastUtils2.showToast(R.string.filemanager_move_failed_title);
                    return;
                }

                new CloudFileOperationHelper(new NullOptionBarView() {

                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }

                    // Only result codes 1 and 2 reach the callback. Any other result is dropped,
                    // as is the errno in every case, so a caller may never hear back.
                    @Override
                    public void onMoveFinished(int result, int errno) {
                        if (result == 1
                                || result == 2) {
                            resultCallback.onResult(result);
                        }
                    }
                },activity).dealMove(category, false, null, null);
            }
        });

    }

    /**
     * 企业移动文件
     * @param tabIndex             可选的tab
     * @param uid                  tab 1、2使用的配置值
     * @param resultCallback       仅在结果码为1或2时回调
     */
    public static void moveEnterpriseFile(ArrayList<String> fsids, final int category, final int tabIndex, final String uid,
                                          final Activity activity,
                                          final ResultCallback<Integer> resultCallback) {
        // Builds the folder-chooser tab config as JSON. Index 0 marks tab 0 true with no uid;
        // index 1 or 2 marks that tab false and carries the uid. Any other index leaves the config
        // null. For example, tabIndex 1 with uid "u" serialises FolderTabConfig("u",
        // SelectableTab({1: false}, 1)).
        String jsonTabConfig = null;
        HashMap<Integer, Boolean> tabs;
        SelectableTab selectableTab;
        switch (tabIndex) {
            case 0:
                tabs = new HashMap<>();
                tabs.put(0, true);
                selectableTab = new SelectableTab(tabs, tabIndex);
                jsonTabConfig = new Gson().toJson(new FolderTabConfig(null, selectableTab));
                break;
            case 1:
                tabs = new HashMap<>();
                tabs.put(1, false);
                selectableTab = new SelectableTab(tabs, tabIndex);
                jsonTabConfig = new Gson().toJson(new FolderTabConfig(
                        uid,
                        selectableTab));
                break;
            case 2:
                tabs = new HashMap<>();
                tabs.put(2, false);
                selectableTab = new SelectableTab(tabs, tabIndex);
                jsonTabConfig = new Gson().toJson(new FolderTabConfig(
                        uid,
                        selectableTab));
                break;
        }
        // Copied into a separate local because the anonymous class below can capture only
        // effectively final variables, and jsonTabConfig is assigned in several branches.
        String finalJsonTabConfig = jsonTabConfig;

        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            public void handleFiles(List<CloudFile> files) {
                if (files == null || files.size() == 0) {
                    ToastUtils2.showToast(R.string.filemanager_move_failed_title);
                    return;
                }

                new CloudFileOperationHelper(new NullOptionBarView() {

                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }

                    // Same filtering as in move: only results 1 and 2 are forwarded, and the errno
                    // is not passed on.
                    @Override
                    public void onMoveFinished(int result, int errno) {
                        if (result == 1
                                || result == 2) {
                            resultCallback.onResult(result);
                        }
                    }
                }, activity).dealMove(category, false, null, finalJsonTabConfig);
            }
        });

    }

    /**
     * @param bundle        包含SELECT_PATH目标目录
     * @param fsids         文件的唯一ID
     * @param callback      异步返回结果
     */
    public static void moveFile(Activity context, ArrayList<String> fsids, Bundle bundle,
                                final ResultCallback<Bundle> callback) {

        // A missing bundle or a missing SELECT_PATH returns without calling back. Otherwise the
        // chosen folder's path and directory type become the target and the category.
        if (bundle == null) {
            return;
        }

        CloudFile file = bundle.getParcelable("SELECT_PATH");
        if (file == null) {
            return;
        }
        moveFile(context, fsids, file.getFilePath(), file.getDirectoryType(), callback);
    }

    /**
     * 移动文件
     * @param fsids     文件的唯一id
     * @param tofsid    移动的目标路径
     * @param callback  异步返回结果
     */
    public static void moveFile(Activity context, ArrayList<String> fsids, String tofsid, int category,
                                final ResultCallback<Bundle> callback) {
        // 查询文件meta信息
        getFilesByFsids(context, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            // The lookup result is forwarded unchanged. Null or empty lists reach the private
            // overload as they are, without the result-2 shortcut of the JSON overload.
            public void handleFiles(List<CloudFile> files) {
                moveFile(context, files, tofsid, category, callback);
            }
        });
    }

    /**
     * 移动文件
     * @param files            经过转换后的文件
     */
    private static void moveFile(final Activity activity, final List<CloudFile> files,
                                 final String tofsid, int category, final ResultCallback<Bundle> callback) {

        // Unlike the other operations, the helper here is built with the application context,
        // while the view still exposes the activity. moveToDir receives the target, a null second
        // argument and the category.
        new CloudFileOperationHelper(new NullOptionBarView() {

            @Override
            public List<CloudFile> getSelectedFiles() {
                return files;
            }

            @Override
            public Activity getViewActivity() {
                return activity;
            }

            @Override
            public Context getViewContext() {
                return activity;
            }

            @Override
            public void onMoveFinished(int result, int errno) {
                // The bundle has the same shape as copyFile's: result, errno and target path under
                // the same keys.
                Bundle bundle = new Bundle();
                bundle.putInt("com.torsavio.RESULT", result);
                bundle.putInt("com.torsavio.ERROR", errno);
                bundle.putString("com.baidu.netdisk.EXTRA_PATH", tofsid);
                // 存放移动的fsid
                if (result == 1) {
                    // Only on result 1 are the moved files' ids added as strings under EXTRA_FID.
                    // For files with ids 7 and 9, the list is ["7", "9"].
                    ArrayList<String> list = new ArrayList<>();
                    for (CloudFile file : files) {
                        list.add(String.valueOf(file.id));
                    }
                    bundle.putSerializable("com.baidu.netdisk.EXTRA_FID", list);
                }
                callback.onResult(bundle);
            }
        }, activity.getApplicationContext()).moveToDir(tofsid, null, category);
    }

    /**
     * 移动文件
     * @param jsonFiles 文件的json数据
     */
    public static void moveFile(Activity activity, String jsonFiles, String tofsid, int category,
                                final ResultCallback<Bundle> callback) {
        // Unparsable or empty JSON is answered synchronously with a bundle holding only result 2,
        // matching copyFile's empty case.
        List<CloudFile> files = parseCloudFileFromJson(jsonFiles);
        if (files == null || files.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.RESULT", 2);
            callback.onResult(bundle);
            return;
        }
        moveFile(activity, files, tofsid, category, callback);
    }

    /**
     * 添加到音乐列表
     */
    public static void addToAudioList(ArrayList<String> fsids, final Activity activity) {
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            // Keeps only files whose category is 2 and collects their file ids in the same order.
            // A null lookup, or a selection with no such file, ends without any notice.
            public void handleFiles(List<CloudFile> listall) {
                if (listall == null) {
                    return;
                }
                List<CloudFile> files = new ArrayList<>();
                final ArrayList<String> audioIds = new ArrayList<>();
                for (CloudFile file : listall) {
                    if (file.getCategory() == 2) {
                        files.add(file);
                        audioIds.add(String.valueOf(file.getFileId()));
                    }
                }

                if (files.size() <= 0) {
                    return;
                }

                new CloudFileOperationHelper(new NullOptionBarView() {
                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }

                    // Returns the ids gathered during filtering, regardless of the list the helper
                    // passes in.
                    @Override
                    public ArrayList<String> getAudioItemListId(List<CloudFile> files) {
                        return audioIds;
                    }
                }, activity).addAudioList();
            }
        });
    }

    /**
     * 收藏
     * @param fsids     唯一ID
     */
    public static void collectFiles(ArrayList<String> fsids, final Activity activity, final ResultCallback<Boolean> callback) {
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            // Only onCollectionSuccess is overridden, so the callback receives true on success and
            // is never invoked from this code on any other outcome.
            public void handleFiles(List<CloudFile> files) {
                new CloudFileOperationHelper(new NullOptionBarView() {
                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }

                    @Override
                    public void onCollectionSuccess(int total) {
                        callback.onResult(true);
                    }

                }, activity).collectFile();
            }
        });

    }

    /**
     * 取消收藏
     */
    public static void cancelCollectFiles(ArrayList<String> fsids, final Activity activity, final ResultCallback<Boolean> callback) {
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            // Mirrors collectFiles: only cancelCollectionSuccess calls back, always with true,
            // whatever successTotal is.
            public void handleFiles(List<CloudFile> files) {
                new CloudFileOperationHelper(new NullOptionBarView() {
                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity;
                    }

                    /**
                     * 取消收藏成功
                     * @param successTotal      成功的总数
                     */
                    @Override
                    public void cancelCollectionSuccess(int successTotal) {
                        callback.onResult(true);
                    }
                }, activity).unCollectFile();
            }
        });

    }

    /**
     * 打印文件
     * @param isPrintPreview 是否预览
     */
    public static void printFiles(ArrayList<String> fsids, final boolean isPrintPreview, final Activity activity) {
        // A null activity returns before any lookup; otherwise the view context handed to the
        // helper is this activity's application context.
        if (activity == null) {
            return;
        }
        getFilesByFsids(activity, fsids, new ResultCallback<List<CloudFile>>() {
            @Override
            public void onResult(List<CloudFile> list) {
                handleFiles(list);
            }

            // printFiles receives the preview flag unchanged, and no completion hook is
            // overridden, so the caller gets no result.
            public void handleFiles(List<CloudFile> files) {
                new CloudFileOperationHelper(new NullOptionBarView() {
                    @Override
                    public List<CloudFile> getSelectedFiles() {
                        return files;
                    }

                    @Override
                    public Activity getViewActivity() {
                        return activity;
                    }

                    @Override
                    public Context getViewContext() {
                        return activity.getApplicationContext();
                    }
                }, activity).printFiles(isPrintPreview);
            }
        });


    }

    /**
     * 文件详情
     */
    public static void showFileDetailDialog(String fsid, final Activity activity, final ResultCallback<Bundle> callback) {
        // Loads one file's meta by id and opens its detail dialog. A code other than 1, a missing
        // bundle, a missing file or an empty filename ends silently without calling back.
        BaseCloudFileServiceHelper.getFileMetaById(activity, new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                if (resultCode == 1 && resultData != null) {
                    final CloudFile fileDetail = resultData.getParcelable("com.torsavio.RESULT");
                    if (fileDetail == null || TextUtils.isEmpty(fileDetail.filename)) {
                        return;
                    }
                    new CloudFileOperationHelper(new NullOptionBarView() {

                        @Override
                        public List<CloudFile> getSelectedFiles() {
                            // A new single-item list is built on every call, so changes the helper
                            // makes to a returned list do not carry over to the next call.
                            List<CloudFile> files = new ArrayList<>();
                            files.add(fileDetail);
                            return files;
                        }

                        @Override
                        public Activity getViewActivity() {
                            return activity;
                        }

                        @Override
                        public Context getViewContext() {
                            return activity.getApplicationContext();
                        }

                        @Override
                        public void onRenameSuccess(String oldPath, String newPath, String newFileName) {
                            // super runs first so the helper's default rename handling happens
                            // before the caller is told. The callback then gets the old path, new
                            // path and new name under three fixed keys. It fires only when a
                            // rename succeeds from within the dialog.
                            super.onRenameSuccess(oldPath, newPath, newFileName);
                            Bundle bundle = new Bundle();
                            bundle.putString("rename_oldPath", oldPath);
                            bundle.putString("rename_newPath", newPath);
                            bundle.putString("rename_newFileName", newFileName);
                            callback.onResult(bundle);
                        }
                    }, activity).dealDetail();

                }
            }
        }, fsid);

    }

    /**
     * 打开保险箱已保存的文件
     * @param fsid         文件的唯一ID
     * @param path         文件云端路径
     */
    public static void openSafeBoxFile(Activity activtiy, long fsid, String path,
                                       final ResultCallback<Boolean> resultCallback) {
        // Opens through CommonApiCaller with both trailing flags true; a false return shows the
        // save-failed toast.
        if (!CommonApiCaller.openNetDiskFile(activtiy, fsid, path, true, true)) {
            ToastUtils2.showToast(BaseApplication.getInstance(), R.string.bt_save_failed);
        }
        resultCallback.onResult(false);
    }

    /**
     * 打开网盘文件
     * @param pageTag       统计来源
     */
    public static void openNetdiskFile(final Activity activity, final long fsid, final String path, final boolean autoRefresh, String pageTag,
                                       final ResultCallback<Boolean> resultCallback) {
        // 先预览本地文档
        if (isOnlyLocalExistDocument(fsid, path)) {
            // Reached only when fsid is not positive and path names an existing regular file. A
            // supported document is opened from disk with the scan entry point, after a display
            // event is logged. An unsupported one falls through to the path branch below, since
            // fsid is not positive.
            if (DocumentOpenCaller.isSupportOpen(path)) {
                UBCStatistics.onEventStatistics(
                        "5195",
                        pageTag,
                        "display",
                        "pdf_view_page",
                        "dis_pdf_view", null,
                        null);
                DocumentOpenCaller.openDocument(activity, path, null, DocumentConstantCaller
                        .getOpenFromScan());
                resultCallback.onResult(true);
                return;
            } else {
                KernelLog.d("openNetdiskFile", "暂不支持预览此文件");
            }
        }

        // With a positive fsid, the meta is fetched from the service only to confirm that a first
        // entry exists. The open itself uses the caller's fsid and path, and the callback gets
        // true only in that case. Every failure shows the save-failed toast and reports false.
        if (fsid > 0) {
            ArrayList<String> fsids = new ArrayList<>();
            fsids.add(String.valueOf(fsid));
            BaseCloudFileServiceHelper.getFileMetasByIds(activity, new ResultReceiver(new Handler()) {

                @Override
                protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                    boolean isSafe = false;
                    if (resultCode == 1 && resultData != null) {
                        ArrayList<CloudFile> cloudFiles = resultData
                                .getParcelableArrayList("com.torsavio.RESULT");
                        if (cloudFiles != null && cloudFiles.size() > 0) {
                            CloudFile cloudFile = cloudFiles.get(0);
                            if (cloudFile != null) {
                                // The playback source is recorded before opening, so a video
                                // opened from here is tagged "WorkSpace" when the path is a
                                // workspace file and "SearchPage" otherwise.
                                VideoRouterHelper.saveViedoPlayFrom(WorkspaceCaller.isWorkspaceFile(path)?"WorkSpace":"SearchPage");
                                CommonApiCaller
                                        .openNetDiskFile(activity, fsid, path, autoRefresh);
                                isSafe = true;
                            } else {
                                ToastUtils2.showToast(BaseApplication.getInstance(), R.string.bt_save_failed);
                            }
                        } else {
                            ToastUtils2.showToast(BaseApplication.getInstance(), R.string.bt_save_failed);
                        }
                    } else {
                        ToastUtils2.showToast(BaseApplication.getInstance(), R.string.bt_save_failed);
                    }
                    resultCallback.onResult(isSafe);
                }
            }, fsids);
            // Returning here means the path branch below runs only for fsid 0 or below.
            return;
        }

        // fsid无效时使用path获取文件meta信息
        if (!TextUtils.isEmpty(path)) {
            // A row already in the local database for this path is enough to open at once and
            // report true.
            String bduss = AccountUtils.getInstance().getBduss();
            CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(bduss);
            CloudFile dbCloudFile = cloudFileProviderHelper.queryCloudFileByPath(activity, path);
            if (dbCloudFile != null) {
                CommonApiCaller.openNetDiskFile(activity, fsid, path, autoRefresh);
                resultCallback.onResult(true);
                return;
            }
            // 本地库不存在，调用底层获取meta信息
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            // Without a local row, the service fetches the meta and writes it to the database. A
            // response with at least one info entry counts as success; anything else, including a
            // null bundle, shows a toast and reports false.
            BaseCloudFileServiceHelper.insertFileMetasToDb(activity, new ResultReceiver(new Handler()) {

                @Override
                protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                    GetMetaResponse response = resultData == null ? null : resultData
                            .getParcelable("com.torsavio.RESULT");
                    if (response != null && response.info != null && response.info.length > 0) {
                        CommonApiCaller.openNetDiskFile(activity, fsid, path, autoRefresh);
                        resultCallback.onResult(true);
                        return;
                    }
                    ToastUtils2.showToast(BaseApplication.getInstance(), R.string.bt_save_failed);
                    resultCallback.onResult(false);
                }
            }, paths);
            return;
        }

        // fsid无效，云端文件路径为空
        resultCallback.onResult(false);
    }

    /**
     * 打开工作台文件，提供视频播放、音频播放等功能
     *
     * @param position      要打开的文件序号
     * @param jsonSource    单文件或多文件json串
     */
    public static void openWorkspaceFiles(Activity context, int position, String jsonSource,
                                          final ResultCallback<Boolean> resultCallback) {
        // Null, unparsable or empty JSON reports false. Otherwise the whole list is passed on,
        // with one file as the starting item.
        if (jsonSource == null) {
            resultCallback.onResult(false);
            return;
        }

        ArrayList<CloudFile> cloudFiles = parseCloudFileFromJson(jsonSource);
        if (cloudFiles == null || cloudFiles.size() == 0) {
            resultCallback.onResult(false);
            return;
        }

        CloudFile file;
        // An out-of-range position falls back to the first file. With three files, position 5 or
        // -1 opens index 0, while position 2 opens the third file.
        if (position < 0 || position >= cloudFiles.size()) {
            // 其他场景预览第一个
            file = cloudFiles.get(0);
        } else {
            file = cloudFiles.get(position);
        }

        // 音频、视频打开对应的界面，其他文件打开与普通网盘一致
        if (FileType.isCanPlayMusic(file.filename)) {
            // The type check uses the starting file's name. Playable audio goes to the audio
            // player with the full list, video goes to the video player, and anything else goes to
            // the generic workspace opener; the callback reports true in all three cases.
            AudioPlayApiCaller.playAudio(context, cloudFiles, file, false, AudioPlayApiCaller.getOpenFromWorkspace());
        } else if (FileType.isVideo(file.filename)) {
            VideoRouterHelper.playVideo(context, cloudFiles, file, false, VideoRouterHelper.getOpenFromWorkspace());
        } else {
            CommonApiCaller.openWorkspaceFiles(context, file, cloudFiles);
        }

        resultCallback.onResult(true);
    }

    /**
     * 获取文件的版本号
     */
    private static String getRevision(String json, int position) {
        // Reads the revision of the item at position straight from the raw JSON array. A position
        // out of range, a string that is not an array, or a missing key all yield null, since the
        // JSONException is caught. Unlike the file choice in the callers, there is no fallback to
        // index 0 here.
        String result = null;
        try {
            JSONArray cloudFiles = new JSONArray(json);
            JSONObject jsonObject = cloudFiles.getJSONObject(position);
            if (jsonObject.has("revision")) {
                result = jsonObject.getString("revision");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 打开工作台文件(支持版本号)
     * @param position         要打开的文件序号
     */
    public static void openWorkspaceFileHistory(Activity context, int position, String fileMetas,
                                                String isWorkspace, int workspaceSource, boolean needEditMode, String tab,
                                                final ResultCallback<Boolean> resultCallback) {

        if (fileMetas == null) {
            resultCallback.onResult(false);
            return;
        }

        // The revision is read before parsing, using the unclamped position. Position -1 therefore
        // gives a null revision, while the file chosen below is the first one.
        String fileRevision = getRevision(fileMetas, position);

        ArrayList<CloudFile> cloudFiles = parseCloudFileFromJson(fileMetas);
        if (cloudFiles == null || cloudFiles.size() == 0) {
            resultCallback.onResult(false);
            return;
        }

        CloudFile file;
        if (position < 0 || position >= cloudFiles.size()) {
            // 其他场景预览第一个
            file = cloudFiles.get(0);
        } else {
            file = cloudFiles.get(position);
        }
        // All extra workspace arguments are forwarded unchanged, and the callback reports true as
        // soon as the call returns.
        CommonApiCaller.openWorkspaceFileHistory(context, file, cloudFiles, fileRevision, isWorkspace, workspaceSource, needEditMode, tab);
        resultCallback.onResult(true);

    }


    /**
     * json转Cloudfile
     * @return 解析成功返回列表，否则返回null
     */
    private static ArrayList<CloudFile> parseCloudFileFromJson(String jsonFiles) {
        // The TypeToken keeps the ArrayList<CloudFile> element type for Gson at runtime, so
        // elements are built as CloudFile. Any parse exception is logged and turned into null,
        // which is why callers check for both null and empty.
        if (jsonFiles == null) {
            return null;
        }
        ArrayList<CloudFile> cloudFiles = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CloudFile>>() {
            }.getType();
            cloudFiles = gson.fromJson(jsonFiles, type);
        } catch (Exception e) {
            KernelLog.e("FSExtAPi", "云文件解析出错... >> " + e.getMessage());
        }
        return cloudFiles;
    }

    /**
     * native 选择路径
     */
    public static void startSelectFolderDialogActivity(Activity activity, int requestCode, String fileName, Boolean isSafeBox, Boolean needLocal, Boolean needSafeBox, String parentPath, String oldPath, String foldernum, int selectType, boolean isCommon, int operationSource, String operationSourceDesc, String title, int category) {
        // Forwards every argument to SelectFolderRouter in the same order; nothing is checked or
        // defaulted here.
        SelectFolderRouter.openSelectFolder(activity, requestCode, fileName, isSafeBox, needLocal, needSafeBox, parentPath
                , oldPath, foldernum, selectType, isCommon, operationSource, operationSourceDesc, title, category);
    }

    /**
     * 判断文档是否是只有本地路径
     * @param fsid 文件的唯一id
     * @param path 文件路径
     * @return true存在
     */
    private static boolean isOnlyLocalExistDocument(final long fsid, final String path) {
        // Any positive fsid returns false at once. For fsid 0 or below, only a non-empty path
        // naming an existing regular file, not a directory, returns true.
        if (fsid > 0) {
            return false;
        }

        if (path == null || TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists() && file.isFile();
    }
}
