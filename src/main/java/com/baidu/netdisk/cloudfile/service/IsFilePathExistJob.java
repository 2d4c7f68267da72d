/*
 * Checks whether a cloud path is present in the local file database and reports the answer, with
 * the matching CloudFile, through a ResultReceiver; no network request is made.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.PathUtils;

/**
 * 判断文件名是否存在
 *
 */
public class IsFilePathExistJob extends BaseReportJob {
    private static final String TAG = "IsFilePathExistJob";

    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public IsFilePathExistJob(Context context, Intent intent,
                     ResultReceiver receiver, String bduss, String uid) {
        super("IsFilePathExistJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        // Without a receiver the lookup is skipped entirely, since no one could read its answer.
        if (receiver == null) {
            return;
        }

        String path = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST");
        boolean exist = false;
        CloudFile cloudFile = null;
        // A null or empty path is not queried, but code 1 is still sent with exist set to false
        // and a null file bean.
        if (path != null && !"".equals(path)) {
            // One trailing connector is cut off, so a path given with or without it queries the
            // same string; a path that is only the connector is kept whole.
            if (path.endsWith(PathUtils.PATH_CONNECTOR) && !path.equals(PathUtils.PATH_CONNECTOR)) {
                path = path.substring(0, path.length() - 1);
            }
            CloudFileProviderHelper provider = new CloudFileProviderHelper(bduss);
            //直接从本地数据库获取文件的信息
            cloudFile = provider.queryCloudFileByPath(context, path);
            exist = (cloudFile != null);
        }
        Bundle resultData = new Bundle();
        resultData.putBoolean("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST", exist);
        resultData.putParcelable("com.baidu.netdisk.EXTRA_FILE_BEAN", cloudFile);
        receiver.send(1, resultData);
    }
}
