package com.baidu.netdisk.cloudfile;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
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
     * The file with the fsid, as the account's file list holds it: handed to the receiver under
     * "com.torsavio.RESULT" with code 1, or code 2 when the list holds no such file.
     */
    public void requestFileInfo(String fsid, ResultReceiver receiver) {
        CloudFile file = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss()).getFileByFsid(mContext, fsid);
        Bundle result = new Bundle();
        result.putParcelable("com.torsavio.RESULT", file);
        receiver.send(file == null ? 2 : 1, result);
    }
}
