package com.baidu.netdisk.cloudfile;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper;
import com.baidu.netdisk.db.cursor.ObjectCursor;

/**
 * The screens' cloud-file service, which BaseActivityCallback builds for each
 * getService("cloud_file_service") with the application context.
 */
public class CloudFileService {

    private final Context mContext;

    public CloudFileService(Context context) {
        mContext = context;
    }

    /**
     * The root folder's first rows that CloudFileManager read ahead, handed over once (null when
     * none were read), so the file list can show them before its own query ends.
     */
    public ObjectCursor<CloudFile> getRootCursor() {
        return new CloudFileManager(mContext).takeRootFileListCache();
    }

    /**
     * Looks the file fsid up on the server; receiver hears 1 with the CloudFile under
     * "com.torsavio.RESULT" when found.
     */
    public void findFileByFsid(String fsid, ResultReceiver receiver) {
        BaseCloudFileServiceHelper.getFileMetaById(mContext, receiver, fsid);
    }
}
