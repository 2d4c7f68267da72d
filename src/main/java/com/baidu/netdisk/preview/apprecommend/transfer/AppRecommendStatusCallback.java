/*
 * Records the outcome of one download in its content-provider row, found by the task id. Progress
 * writes offset_size, but only while the row's state is 104. On failure, any partial local file is
 * deleted first, then state 106 is stored with a reason code. On success, state 110 is stored,
 * then the file's local_url is read back and sent to the media scanner. AppRecommendTask creates
 * one instance per transmitter.
 */
package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

import java.io.File;

public class AppRecommendStatusCallback implements IStatusCallback {
    private static final String TAG = "AppRecommendTaskSCImpl";
    private final ContentResolver resolver;
    private final Uri mUri;
    private String mBduss;
    private final int downloadId;
    /**
     * One instance is reused by every onProgress call, which is why each call clears it first.
     */
    private final ContentValues contentValues;
    private AppRecommendProviderHelper statusStore;

    public AppRecommendStatusCallback(ContentResolver resolver , String bduss, int taskId) {
        this.resolver = resolver;
        mBduss = bduss;
        downloadId = taskId;
        mUri = AppRecommendContract.Downloads.CONTENT_URI;
        contentValues = new ContentValues();
        statusStore = new AppRecommendProviderHelper();
    }

    @Override
    public void onFailed(int transferType, int failCode, String error) {
        KernelLog.d(TAG, "onFailed:" + failCode);
        // map the transfer error code to the stored failure reason
        int transferFailType = 0;
        switch (failCode) {
            case 1000:
                transferFailType = 3;
                break;
            case 31066:
                transferFailType = 1;
                break;
            default:
                break;
        }
        // The partial file is removed before the failure state is written; its path comes from the
        // row's local_url.
        deleteLocalFile();
        statusStore.updateDownloadState(resolver, mUri,
                downloadId, 106, transferFailType);
    }

    @Override
    public void onSuccess(String srcMd5) {
        // The state is written before the lookup, so it is set even if the query below returns
        // nothing. The row URI is CONTENT_URI with downloadId appended, for example id 7 gives
        // CONTENT_URI/7.
        statusStore.updateDownloadState(resolver, mUri,
                downloadId, 110, 0);
        Uri uri = ContentUris.withAppendedId(mUri, downloadId);
        Cursor cursor = resolver.query(uri, new String[]{"local_url"}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String filepath = cursor.getString(0);
                Uri fileuri = Uri.parse("file://" + filepath);
                BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileuri));
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "loadInBackground", e);
        } finally {
            cursor.close();
        }
    }

    @Override
    public int onProgress(long transferSize, long speed) {
        contentValues.clear();
        contentValues.put("offset_size", transferSize);
        // The state filter makes progress writes stop once the row leaves state 104. In that case
        // update returns 0 rows changed instead of 1.
        String where = "_id=? AND state=?";
        return resolver.update(mUri, contentValues,
                where, new String[]{String.valueOf(downloadId), String.valueOf(104)});
    }

    private void deleteLocalFile() {
        // This uses the application's resolver, not the injected one. It reads local_url by name,
        // so that column must be in the contract's projection.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(AppRecommendContract.Downloads.CONTENT_URI,
                AppRecommendContract.Downloads.Query.projection, "_id=?",
                new String[]{String.valueOf(downloadId)}, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String localPath = cursor.getString(cursor.getColumnIndex("local_url"));
                // A null or empty path skips deletion. The result of delete() is not checked.
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    file.delete();
                }
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "", e);
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
