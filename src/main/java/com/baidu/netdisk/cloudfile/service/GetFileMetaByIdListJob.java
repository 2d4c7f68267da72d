/*
 * Resolves a list of fs ids to CloudFile objects, taking each one from the local cloud-file or
 * safe-box tables when present and fetching only the rest from the server. Locally found files
 * come first in the result list, and server entries are appended in response order. The full list
 * goes to the receiver with code 1 under the result key. Fetched entries are written back split by
 * path: entries under the share-dir prefix go to the share-directory table and the rest to the
 * cloud-file table. When no receiver is set, server results are neither stored nor sent.
 */
package com.baidu.netdisk.cloudfile.service;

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
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据fs_id获取文件属性
 *
 */
public class GetFileMetaByIdListJob extends BaseCloudFileJob {
    private static final String TAG = "GetFileMetaByIdJob";

    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;

    public GetFileMetaByIdListJob(Context context, Intent intent,
                                  ResultReceiver receiver, String bduss, String uid) {
        super(TAG, bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    protected void performExecute() {
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_FILE_FSID")) {
            if (null == receiver) {
                return;
            }

            receiver.send(2, Bundle.EMPTY);
            return;
        }
        CloudFileProviderHelper contentProviderHelper = new CloudFileProviderHelper(bduss);
        // Read as a Serializable. Anything other than an ArrayList leaves idList null and takes
        // the empty-input path below; the elements are assumed to be strings without a check.
        Serializable serializable = intent.getSerializableExtra("com.baidu.netdisk.EXTRA_FILE_FSID");
        ArrayList<String> idList = null;
        if (serializable instanceof ArrayList<?>) {
            idList = (ArrayList<String>) serializable;
        }

        // An empty or absent id list replies 1 with an empty bundle when a receiver is set.
        if (null == idList || idList.size() == 0) {
            if (null != receiver) {
                receiver.send(1, Bundle.EMPTY);
            }
            return;
        }
        ArrayList<CloudFile> fileList = new ArrayList<CloudFile>();
        List<String> newIdList = new ArrayList<String>();
        // Each id is looked up in the cloud-file table first, then in the safe box, and ids found
        // in neither are gathered for one server request. For example, ids [a, b, c] with only b
        // stored locally give fileList [b] and newIdList [a, c].
        for (int i = 0, c = idList.size(); i < c; ++i) {
            CloudFile file = contentProviderHelper.queryCloudFile(
                    context, idList.get(i));
            if (null == file) {
                file = contentProviderHelper.querySafeBoxFile(
                        context, idList.get(i));
            }

            if (null != file) {
                fileList.add(file);
                continue;
            }

            newIdList.add(idList.get(i));
        }

        // When every id was found locally, the reply is sent without any network call.
        if (newIdList.size() == 0) {
            Bundle result = new Bundle();
            result.putParcelableArrayList("com.torsavio.RESULT", fileList);
            if (null != receiver) {
                receiver.send(1, result);
            }
            return;
        }

        try {
            GetMetaResponse response = fetchMetaList(newIdList);
            // An empty server answer still sends code 1 with the locally found files when there
            // are any; code 2 is sent only when no id resolved.
            if (null == response || null == response.info ||
                    response.info.length == 0) {
                if (null != receiver) {
                    if (fileList.size() > 0) {
                        Bundle result = new Bundle();
                        result.putParcelableArrayList("com.torsavio.RESULT", fileList);
                        receiver.send(1, result);
                    } else {
                        receiver.send(2, Bundle.EMPTY);
                    }
                }
                return;
            }

            // Returns before the database writes, so with no receiver the fetched entries are not
            // stored.
            if (null == receiver) {
                return;
            }

            ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
            ArrayList<CloudFile> shareFiles = new ArrayList<CloudFile>();
            for (CloudFile cloudFile : response.info) {
                // Null entries are skipped, so the result can hold fewer files than the ids
                // requested.
                if (cloudFile == null) {
                    continue;
                }

                // This path prefix alone decides which table the entry is written to; the path
                // must be non-null here.
                if (!cloudFile.path.startsWith("/_pcs_.appdata/ent/sharedir/")) {
                    cloudFiles.add(cloudFile);
                } else {
                    shareFiles.add(cloudFile);
                }

                fileList.add(cloudFile);

                // 添加 parent
                String parentPath = FileUtils2.getParentPath(cloudFile.getFilePath());
                // A null parent path leaves the entry's parent unset.
                if (parentPath != null) {
                    cloudFile.setParent(new CloudFile(parentPath));
                }
            }

            // Each table gets one batch insert, skipped when its group is empty.
            if (!cloudFiles.isEmpty()) {
                contentProviderHelper.insertFileOperations(context,
                        CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                        cloudFiles.toArray(new CloudFile[0]));
            }
            if (!shareFiles.isEmpty()) {
                contentProviderHelper.insertShareDirectoryFiles(context,
                        shareFiles.toArray(new CloudFile[0]));
            }

            Bundle result = new Bundle();
            result.putParcelableArrayList("com.torsavio.RESULT", fileList);
            receiver.send(1, result);
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }
}
