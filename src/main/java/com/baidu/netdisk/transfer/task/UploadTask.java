package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;

import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;

import java.io.File;

/**
 * A new upload of a local file to a cloud path, as the upload processors store it in the task
 * list (state, size and date are set when it is stored).
 */
public class UploadTask extends TransferTask4 {

    public UploadTask(Context context, String localPath, String remotePath, String bduss, String uid,
            int conflictStrategy, int quality) {
        mFilePath = localPath;
        mRemoteUrl = remotePath;
        mSize = new File(localPath).length();
        mConflictStrategy = conflictStrategy;
        mQuality = quality;
    }

    /**
     * The build holds no upload transmitter: a stored upload task is not sent.
     */
    @Override
    public void transfer(ContentResolver resolver, P2pTransmitter p2pTransmitter) {
        throw new UnsupportedOperationException("no upload transmitter in the build");
    }

    @Override
    public void pause() {
    }
}
