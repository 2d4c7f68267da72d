/*
 * Resolves one file by fs id, answering from the local provider when it can and from the server
 * otherwise. A cached row is sent at once with code 1. Otherwise the id goes to one of three
 * BaseCloudFileJob fetch methods, chosen by the space-type and file-type extras. The returned
 * entries are inserted into the provider, and the first one is sent with a parent built from its
 * path. A missing id extra or an empty response gives code 2.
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
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 根据fs_id获取文件属性
 *
 */
public class GetFileMetaByIdJob extends BaseCloudFileJob {
    private static final String TAG = "GetFileMetaByIdJob";

    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;

    public GetFileMetaByIdJob(Context context, Intent intent,
                              ResultReceiver receiver, String bduss, String uid) {
        super(TAG, bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    protected void performExecute() {
        // Without the fs id extra there is nothing to look up, so the job replies with code 2 when
        // a receiver exists.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_FILE_FSID")) {
            if (null == receiver) {
                return;
            }

            receiver.send(2, Bundle.EMPTY);
            return;
        }
        CloudFileProviderHelper contentProviderHelper = new CloudFileProviderHelper(bduss);
        String fsId = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_FSID");
        CloudFile file = contentProviderHelper.queryCloudFile(context, fsId);
        // 获取指定内容返回的类型
        NetworkSpaceType spaceType = (NetworkSpaceType) intent.getSerializableExtra("extra_space_type");
        String enterpriseId = intent.getStringExtra("extra_enterprise_cid");
        String type = intent.getStringExtra("extra_file_type");
        // A cache hit short-circuits: the space-type, enterprise and file-type extras are read but
        // unused, and nothing is fetched.
        if (null != file) {
            if (null != receiver) {
                final Bundle result = new Bundle(1);
                result.putParcelable("com.torsavio.RESULT", file);
                receiver.send(1, result);
            }
            return;
        }
        try {
            // The fetch methods take a list, so the single id is wrapped in a one-element list.
            final ArrayList<String> pathList = new ArrayList<String>(1);
            pathList.add(fsId);
            GetMetaResponse response = null;
            // Enterprise space wins over a file type, and with neither the plain list fetch is
            // used. For example, ENTERPRISE together with a non-null type still calls
            // fetchMetaWithTag with the enterprise id.
            if (spaceType == NetworkSpaceType.ENTERPRISE) {
                response = fetchMetaWithTag(pathList, enterpriseId);
            } else if (type != null) {
                response = fetchMetaByPath(pathList, type);
            } else {
                response = fetchMetaList(pathList);
            }
            // In work space a zero errno is returned as the raw response, skipping the info check
            // and the database insert; nothing is sent when no receiver waits for the answer.
            if (spaceType == NetworkSpaceType.WORK_SPACE) {
                if (null != response && response.errno == 0) {
                    if (null == receiver) {
                        return;
                    }
                    Bundle result = new Bundle();
                    result.putParcelable("com.torsavio.RESULT", response);
                    receiver.send(1, result);
                    return;
                }
            }

            // On an empty result the response itself goes back with code 2, so the parcelable may
            // be null.
            if (null == response || null == response.info || response.info.length == 0) {
                if (null == receiver) {
                    return;
                }

                Bundle result = new Bundle();
                result.putParcelable("com.torsavio.RESULT", response);
                receiver.send(2, result);
                return;
            }

            // The insert runs before the receiver check, so fetched entries are stored even when
            // no one listens.
            contentProviderHelper.insertFileOperations(context,
                    CloudFileContract.CloudFileUris.getUriWithBduss(bduss), response.info);
            if (null == receiver) {
                return;
            }
            // Only the first entry is returned, with a parent CloudFile built from its parent
            // path; any further entries are only stored.
            String parentPath = FileUtils2.getParentPath(response.info[0].getFilePath());
            response.info[0].setParent(new CloudFile(parentPath));
            Bundle result = new Bundle(1);
            result.putParcelable("com.torsavio.RESULT", response.info[0]);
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
