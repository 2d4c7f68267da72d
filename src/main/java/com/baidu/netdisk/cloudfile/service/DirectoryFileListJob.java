package com.baidu.netdisk.cloudfile.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.cloudfile.service.diff.GetDirectoryFileListJob;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lists a folder's files from the server: a folder of the account's own files through
 * GetDirectoryFileListJob into the cloud-file provider; a shared directory's files into the
 * share-directory provider, page by
 * page from the directory's stored cursor, until the server has no more. A listing already
 * complete locally is kept when the caller asks for no forced refresh. The root path and the
 * quick-diff flag belong to the cloud-file caller; a shared directory's listing needs neither.
 */
public class DirectoryFileListJob extends BaseReportJob {

    private static final String TAG = "GetDirectoryFileListJob";

    /**
     * Listings running now; a diff without a root path waits for them.
     */
    public static final AtomicInteger runningJobCount = new AtomicInteger();

    private final Context mContext;
    private final ContentResolver mResolver;
    private final String mDirectory;
    private final boolean mIsNotForceRefresh;
    private final ResultReceiver mReceiver;
    private final String mBduss;
    private final String mUid;

    public DirectoryFileListJob(Context context, String directory, boolean isNotForceRefresh, String currentRootPath,
            ResultReceiver receiver, String bduss, String uid, boolean isDiff) {
        super(TAG);
        this.mContext = context;
        this.mResolver = context.getContentResolver();
        this.mDirectory = directory;
        this.mIsNotForceRefresh = isNotForceRefresh;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger2.d(TAG, "action cancel");
            return;
        }
        runningJobCount.incrementAndGet();
        try {
            if (!ShareDirectoryContract.Directories.isSharePath(mDirectory)) {
                // A folder of the account's own files: listed page by page into the cloud-file provider.
                new GetDirectoryFileListJob(mContext, mDirectory, mIsNotForceRefresh, mReceiver, mBduss, mUid).call();
                return;
            }
            String listedKey = "diff_result_" + mDirectory;
            if (!mIsNotForceRefresh || !AppConfig4.getInstance().getBoolean(listedKey)) {
                ShareDirectoryApi api = new ShareDirectoryApi(mBduss, mUid);
                while (api.diffDirectories(mResolver, mDirectory, storedCursor())) {
                    Logger2.d(TAG, "more files in " + mDirectory);
                }
                AppConfig4.getInstance().putBoolean(listedKey, true);
                AppConfig4.getInstance().commit();
            }
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, mReceiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (Exception e) {
            Logger2.w(TAG, "", e);
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
        } finally {
            runningJobCount.decrementAndGet();
        }
    }

    private String storedCursor() {
        try (Cursor c = mResolver.query(ShareDirectoryContract.CursorUris.buildDifferencesUri(mBduss),
                new String[]{"cursor"}, "server_path=? COLLATE NOCASE", new String[]{mDirectory}, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
