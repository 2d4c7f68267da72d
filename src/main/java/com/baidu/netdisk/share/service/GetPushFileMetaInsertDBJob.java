/*
 * Syncs offline-resource task progress and stores the metadata of finished downloads.
 * performExecute reads the task list from the intent and passes each task whose status equals
 * DOWNLOAD_COMPLETE to the inherited collectDownloadUrl. It then fetches metadata for the
 * collected entries in one getMetaInfo call. With metadata, it attaches it to the tasks, inserts
 * the files into the cloud-file provider and then syncs the task list; without it, the list is
 * synced unchanged. The outcome reaches the receiver as result codes, and network or I/O failures
 * go to the shared error handlers.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GetPushFileMetaInsertDBJob extends BaseShareJob {

    private static final String TAG = "GetPushFileMetaInsertDBJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public GetPushFileMetaInsertDBJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        // The intent must carry this list, since its size is read straight away; null entries in
        // it are skipped further down.
        ArrayList<RestTaskProgressInfo> restTaskProgressInfos = intent.getParcelableArrayListExtra("com.baidu.netdisk.EXTRA_REST_TASK_PROGRESS_INFOES");
        final int REST_TASK_PROGRESS_INFO_SIZE = restTaskProgressInfos.size();
        RestTaskProgressInfo restTaskProgressInfo;
        ArrayList<String> fsidList = new ArrayList<String>(REST_TASK_PROGRESS_INFO_SIZE);
        //离线资源的数据库助手
        OfflineResourcesProviderHelper offlineResourcesHelper = new OfflineResourcesProviderHelper(bduss);
        // 收集下载完成的任务，用于查询文件元信息
        for (int index = 0; index < REST_TASK_PROGRESS_INFO_SIZE; index++) {
            restTaskProgressInfo = restTaskProgressInfos.get(index);

            if (restTaskProgressInfo != null && OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == restTaskProgressInfo.status) {
                collectDownloadUrl(fsidList, restTaskProgressInfo);
            }
        }
        try {
            // When no task has finished, no request or database write happens and only code 1 is
            // sent.
            if (CollectionUtils.isNotEmpty(fsidList)) {
                GetMetaResponse metaResponse =
                        getMetaInfo(fsidList, bduss, mUid);
                if (metaResponse != null && metaResponse.info != null) {
                    int fileSize = metaResponse.info.length;
                    Logger2.d(TAG, "fileSize=" + fileSize);
                    // Metadata is attached first, so the list later passed to syncRestTaskProgress
                    // is the one returned by attachFileMetas.
                    restTaskProgressInfos = (ArrayList<RestTaskProgressInfo>) attachFileMetas(restTaskProgressInfos, metaResponse, fileSize);
                    CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
                    // Files are inserted under the URI built for this bduss, and this happens
                    // before the progress sync runs.
                    helper.insertFileOperations(context, CloudFileContract.CloudFileUris.getUriWithBduss(bduss), metaResponse.info);
                    offlineResourcesHelper.syncRestTaskProgress(restTaskProgressInfos, bduss, context);
                } else {
                    offlineResourcesHelper.syncRestTaskProgress(restTaskProgressInfos, bduss, context);
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                }
            }
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
            return;
        }
    }

    /**
     * Compares every completed task with every returned file through matchSavePathFile, so the
     * work grows as tasks times files; for example, 3 completed tasks and 4 files make 12 calls.
     * The list is worked on in place and the same list is returned. fileSize is the length of the
     * info array, passed in by the caller.
     */
    private List<RestTaskProgressInfo> attachFileMetas(List<RestTaskProgressInfo> restTaskProgressInfos, GetMetaResponse metaResponse, int fileSize) {
        final int REST_TASK_PROGRESS_INFO_SIZE = restTaskProgressInfos.size();
        RestTaskProgressInfo restTaskProgressInfo;
        CloudFile descritbleItem;
        for (int i = 0; i < REST_TASK_PROGRESS_INFO_SIZE; i++) {
            restTaskProgressInfo = restTaskProgressInfos.get(i);
            if (restTaskProgressInfo != null && OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() == restTaskProgressInfo.status) {
                for (int j = 0; j < fileSize; j++) {
                    descritbleItem = metaResponse.info[j];
                    Logger2.d(TAG, "savepath=" + restTaskProgressInfo.savePath + " file=" + descritbleItem);
                    matchSavePathFile(restTaskProgressInfo, descritbleItem);
                }
            }

        }
        return restTaskProgressInfos;
    }
}
