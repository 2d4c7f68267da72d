package com.baidu.netdisk.preview.cloudunzip;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.AppExecutors;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.preview.cloudunzip.io.CloudUnzipApi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The "cloud_unzip" service: asks the server for an archive's entries under a path inside it (or,
 * for a file entry, the entry unpacked, with its dlink), off the main thread, and sends them
 * (RESULT, a list of CloudFile) or the failure to the receiver, on the main thread.
 * cancel() drops the answer of every request started before it.
 */
public class CloudUnzipManager implements ICloudUnzipManager {

    private static final AtomicInteger sGeneration = new AtomicInteger();

    private final Context mContext;

    /** The answers go out on the main thread, where the pages that asked show them. */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CloudUnzipManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void cancel() {
        sGeneration.incrementAndGet();
    }

    @Override
    public void unzipFile(ResultReceiver receiver, String zipFilePath, String subPath) {
        list(receiver, zipFilePath, subPath, null, null, null);
    }

    @Override
    public void unzipFileByAlbum(ResultReceiver receiver, String zipFilePath, String subPath, String albumId, String uk) {
        list(receiver, zipFilePath, subPath, null, albumId, uk);
    }

    @Override
    public void unzipFileByShare(ResultReceiver receiver, String zipFilePath, String subPath, String shareId, String uk) {
        list(receiver, zipFilePath, subPath, shareId, null, uk);
    }

    private void list(final ResultReceiver receiver, final String zipFilePath, final String subPath,
                      final String shareId, final String albumId, final String uk) {
        if (!NetworkErrorHandler.checkNetwork(mContext, receiver)) {
            return;
        }
        final int generation = sGeneration.get();
        final String bduss = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        AppExecutors.IO_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ArrayList<CloudFile> entries = new CloudUnzipApi(bduss, uid)
                            .listArchive(zipFilePath, subPath, shareId, albumId, uk);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == sGeneration.get() && receiver != null) {
                                Bundle result = new Bundle();
                                result.putParcelableArrayList(BaseExtras.RESULT, entries);
                                receiver.send(BaseStatus.SUCCESS, result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == sGeneration.get()) {
                                NetworkErrorHandler.handleError(e, receiver);
                            }
                        }
                    });
                }
            }
        });
    }
}
