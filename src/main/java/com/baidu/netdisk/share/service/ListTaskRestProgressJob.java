/*
 * Fetches the user's offline-download task list page by page, resolves cloud file ids for tasks
 * that finished downloading, stores the tasks locally and tells the receiver the outcome.
 * performExecute first pages through queryRestTasks. For completed tasks it then gathers save
 * paths directly, or through fillBtFileLists for BT tasks, and has attachCloudFileMeta fetch
 * metadata for those paths so matchRestTaskFsids can copy file ids onto the tasks. The order
 * matters: fillBtFileLists both appends to the shared paths list and sets each BT task's fileList,
 * which matchRestTaskFsids needs to rebuild the same BT path. The list is synced only when paging
 * finished; code 1 means success or nothing to sync, code 2 means failure.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.share.io.model.ListRestTaskResponse;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.QueryRestTaskProgressResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

class ListTaskRestProgressJob extends BaseShareJob {
    private static final String TAG = "ListTaskRestProgressJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    private static final int STATUS_MASK = 0xFF;

    /**
     * Sent as the type argument of every listTasks request; paging itself advances by the start
     * offset, not by this value.
     */
    private static final int PAGE_START = 1;

    private static final int DEFAULT_LIMIT = 20;

    private static final int DEFAULT_ASC = 0;

    public ListTaskRestProgressJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {
        ListRestTaskResponse result;
        boolean isListFinish = true;
        List<RestTaskInfo> restTaskList = new ArrayList<RestTaskInfo>();
        int start = 0;
        // The page size also decides when paging stops: a page shorter than limit is the last one.
        int limit = intent.getIntExtra("com.baidu.netdisk.EXTRA_LIST_REST_TASK_LIMIT", DEFAULT_LIMIT);
        int asc = intent.getIntExtra("com.baidu.netdisk.EXTRA_LIST_REST_TASK_ASC", DEFAULT_ASC);
        // The status codes are sent as one comma-separated string; for example, a list holding 1
        // and 3 becomes "1,3".
        String statusStr = TextUtils.join(",", intent.getIntegerArrayListExtra(
                "com.baidu.netdisk.EXTRA_LIST_REST_TASK_STATUS").toArray());
        int type = PAGE_START;
        try {
            do {
                // start is an item offset. With the default limit of 20 and 45 tasks, requests use
                // start 0, 20 and 40. The third returns 5 tasks, fewer than 20, so the loop ends
                // with start at 45.
                result = queryRestTasks(start, limit, asc, statusStr, type);
                // retry once
                if (result == null) {
                    result = queryRestTasks(start, limit, asc, statusStr, type);
                }
                // Two failed requests in a row end the listing as unfinished. Code 2 is sent once,
                // after the loop through the !isListFinish branch.
                if (result == null) {
                    isListFinish = false;
                    break;
                }
                // A response without taskInfo ends the listing as finished, keeping whatever was
                // gathered so far.
                if (result.taskInfo != null) {
                    restTaskList.addAll(result.taskInfo);
                    start = start + result.taskInfo.size();
                }

                if (result == null || result.taskInfo == null) {
                    isListFinish = true;
                    break;
                }

                // A full page means another request is needed. When the total is an exact multiple
                // of limit, the final request returns a shorter page or no taskInfo and ends the
                // loop.
                if (result.taskInfo.size() == limit) {
                    isListFinish = false;
                } else {
                    isListFinish = true;
                }
            } while (!isListFinish);

            if (CollectionUtils.isNotEmpty(restTaskList)) {
                final int size = restTaskList.size();

                ArrayList<String> paths = new ArrayList<String>(size);
                ArrayList<String> bttaskIds = new ArrayList<String>(size);

                for (int i = 0; i < size; i++) {
                    RestTaskInfo r = restTaskList.get(i);
                    // Only tasks whose download completed can have a cloud file to look up. BT
                    // tasks are collected by id because their final path needs the file list from
                    // the progress query.
                    if (OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == r.status) {
                        if (r.isBT()) {
                            KernelLog.d(TAG, "bttaskid =" + r.taskId);
                            bttaskIds.add(r.taskId);

                        } else {
                            paths.add(r.savePath);
                        }
                    }
                }

                // Must run before attachCloudFileMeta: it appends BT paths to paths and fills
                // fileList on the BT tasks, and both the metadata lookup and the matching rely on
                // these.
                fillBtFileLists(bduss, paths, bttaskIds, restTaskList);
                restTaskList = attachCloudFileMeta(restTaskList, size, paths);
            }

            // Tasks are synced only after a finished listing, so a partial list from a failed
            // request is neither stored nor reported as a success.
            if (CollectionUtils.isNotEmpty(restTaskList) && isListFinish) {
                if (new OfflineResourcesProviderHelper(bduss).syncRestTaskInfos(context, restTaskList)) {
                    // The flag is written only the first time a sync succeeds, so later runs skip
                    // the commit.
                    if (!AppConfig4.getInstance().getBoolean("list_rest_task_success", false)) {
                        AppConfig4.getInstance().putBoolean("list_rest_task_success", true);
                        AppConfig4.getInstance().commit();
                    }
                    if (receiver != null) {
                        receiver.send(1, Bundle.EMPTY);
                    }
                } else {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                }
            } else {
                // Reached with an empty task list or an unfinished listing. An unfinished listing
                // is always a failure, even if some tasks were gathered.
                if (!isListFinish) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                } else {
                    if (receiver != null) {
                        receiver.send(1, Bundle.EMPTY);
                    }
                }
            }
        } catch (RemoteException re) {
            KernelLog.w(TAG, "", re);
            NetworkErrorHandler.handleError(re, receiver);
        } catch (IOException ioe) {
            KernelLog.w(TAG, "", ioe);
            ServiceErrorHandler.handleError(ioe, receiver);
        }
    }

    /**
     * Requests metadata for all collected paths at once, copies matching ids onto the tasks, and
     * inserts the returned files into the cloud file provider for this bduss. With no paths, or no
     * metadata in the response, the list is returned unchanged.
     */
    private List<RestTaskInfo> attachCloudFileMeta(List<RestTaskInfo> restTaskList, final int size,
            ArrayList<String> paths) throws RemoteException, IOException {
        GetMetaResponse response = null;
        if (CollectionUtils.isNotEmpty(paths)) {
            response = getMetaInfo(paths, bduss, mUid);
            if (response != null && response.info != null) {
                final int fileSize = response.info.length;
                KernelLog.d(TAG, "fileSize=" + fileSize);
                restTaskList = matchRestTaskFsids(restTaskList, response, size, fileSize);
                new CloudFileProviderHelper(bduss).insertFileOperations(context,
                        CloudFileContract.CloudFileUris.getUriWithBduss(bduss), response.info);
            }
        }

        return restTaskList;
    }

    /**
     * For each BT task id whose progress reports a completed download, appends its rebuilt server
     * path to paths and copies its fileList to the task with the same id. Entries with null
     * progress or another status are skipped. paths and restTaskList are changed in place.
     */
    private void fillBtFileLists(String bduss, ArrayList<String> paths, ArrayList<String> bttaskIds,
            List<RestTaskInfo> restTaskList) throws RemoteException, IOException {
        if (CollectionUtils.isNotEmpty(bttaskIds)) {
            QueryRestTaskProgressResponse response = queryRestTaskProgress(bduss, mUid, bttaskIds);
            if (response != null && response.restTaskProgressList != null) {
                final Set<Map.Entry<String, RestTaskProgressInfo>> progList =
                        response.restTaskProgressList.entrySet();
                for (Map.Entry<String, RestTaskProgressInfo> prog : progList) {
                    RestTaskProgressInfo p = prog.getValue();
                    // String concatenation logs a null progress value as "null"; the check below
                    // skips it.
                    KernelLog.d(TAG, "getbttask info=" + p);
                    if (p != null && OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == p.status) {
                        paths.add(OfflineResource.spliceBTServerUrl(p.savePath, p.taskName, p.fileList));
                        int size = restTaskList.size();
                        for (int i = 0; i < size; i++) {
                            RestTaskInfo rt = restTaskList.get(i);
                            // The scan stops at the first task with this id, so any later task
                            // with the same id keeps its old fileList.
                            if (rt.taskId.equals(prog.getKey())) {
                                rt.fileList = p.fileList;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares every completed task with every returned file, so the cost is tasks times files. A
     * task's path is its savePath, or for BT tasks the path rebuilt from savePath, taskName and
     * the fileList set by fillBtFileLists. When several files share that path the last one's id
     * wins, and tasks with no match keep their fsid.
     */
    private List<RestTaskInfo> matchRestTaskFsids(List<RestTaskInfo> restTaskList, GetMetaResponse response,
            final int size, final int fileSize) {
        for (int i = 0; i < size; i++) {
            RestTaskInfo r = restTaskList.get(i);
            if (r != null && OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == r.status) {
                for (int j = 0; j < fileSize; j++) {
                    CloudFile file = response.info[j];
                    String path;
                    if (r.isBT()) {
                        path = OfflineResource.spliceBTServerUrl(r.savePath, r.taskName, r.fileList);
                    } else {
                        path = r.savePath;
                    }
                    KernelLog.d(TAG, "savepath=" + path + " file=" + file);
                    if (path != null && path.equals(file.path)) {
                        r.fsid = file.id;
                        KernelLog.d(TAG, "resttaskinfo fsid=" + r.fsid);
                    }
                }
            }
        }

        return restTaskList;
    }

    /**
     * A null reply from listTasks becomes an empty response, so null is returned only when one of
     * the caught key-store, security or JSON exceptions occurred; performExecute retries once on
     * null. RemoteException and IOException propagate to the caller.
     */
    public ListRestTaskResponse queryRestTasks(int start, int limit, int asc, String statusList, int type)
            throws RemoteException, IOException {

        ListRestTaskResponse response = null;
        try {
            OfflineDownloadApi offlineDl = new OfflineDownloadApi(bduss, mUid);
            response = offlineDl.listTasks(start, limit, asc, statusList, type);
            if (response == null) {
                response = new ListRestTaskResponse();
            }
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }

        return response;
    }

}
