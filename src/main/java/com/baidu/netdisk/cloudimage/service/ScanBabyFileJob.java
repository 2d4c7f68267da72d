/*
 * Builds the local baby-file and guide-album tables from cloud image data at most once per
 * configured interval. Progress is kept in three AppConfig4 keys: config_once_scan_baby_file,
 * config_scan_baby_picture_finish and config_scan_baby_picture_finish_time. execute first resets
 * those keys when the last finished scan is older than the interval, and returns if a scan is
 * already marked as started. Otherwise it marks the scan started, clears both tables, and copies
 * the rows of person "1001" into the baby-file table in batches. It then writes one guide-album
 * row for the person picked by the max query. Any exception in that sequence resets all three
 * keys, so the next run starts over.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.storage.config.GuideConfig;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;

public class ScanBabyFileJob extends CloudImageJob {
    private static final String TAG = "ScanBabyFileJob";
    private static final int BATCH_SIZE = 300; //每次批量插入的数据库数量

    private final GuideConfig mConfigGuide = CloudFileConfig3.getInstance().getGuideConfig();
    /**
     * 86400000 is the number of milliseconds in a day, so babyConfigIntervalTime counts days: a
     * value of 7 gives 604800000. The product is computed once, when the job is constructed.
     */
    private final long scanIntervalMillis = mConfigGuide.babyConfigIntervalTime * 86400000L;

    public ScanBabyFileJob(BindStatusCallback config) {
        super("ScanBabyFileJob", config);
    }

    @Override
    protected void execute() throws Exception {
        // An expired scan clears the finish flags and config_once_scan_baby_file so that a rescan
        // runs.
        if (isScanExpired()) {
            KernelLog.d(TAG, "reset scan config");
            AppConfig4.getInstance().putBoolean("config_once_scan_baby_file", false);
            AppConfig4.getInstance().putBoolean("config_scan_baby_picture_finish", false);
            AppConfig4.getInstance().putLong("config_scan_baby_picture_finish_time", 0L);
            AppConfig4.getInstance().commit();
        }

        //扫描过一次了，本次直接返回
        if (AppConfig4.getInstance().getBoolean("config_once_scan_baby_file", false)) {
            KernelLog.d(TAG, "already scan or scanning return");
            return;
        }

        // The started flag is committed before any work. A second run that begins while this one
        // is scanning, or after it finished, therefore returns at the check above.
        AppConfig4.getInstance().putBoolean("config_once_scan_baby_file", true);
        AppConfig4.getInstance().commit();
        try {
            KernelLog.d(TAG, "deleteGuideBabyData start");
            deleteGuideBabyData();
            KernelLog.d(TAG, "deleteGuideBabyData end");
            KernelLog.d(TAG, "saveBabyFiles start");

            String personId = "1001";
            saveBabyFiles(personId);

            KernelLog.d(TAG, "saveBabyFiles end");
            KernelLog.d(TAG, "saveGuideBabyAlbum start");
            saveGuideBabyAlbum();
            KernelLog.d(TAG, "saveGuideBabyAlbum end");
            // The finish time and flag are written only after all three steps returned;
            // isScanExpired reads them later.
            AppConfig4.getInstance().putLong("config_scan_baby_picture_finish_time", System.currentTimeMillis());
            AppConfig4.getInstance().putBoolean("config_scan_baby_picture_finish", true);
            AppConfig4.getInstance().commit();
        } catch (Exception e) {
            KernelLog.d(TAG, "", e);
            AppConfig4.getInstance().putLong("config_scan_baby_picture_finish_time", 0L);
            AppConfig4.getInstance().putBoolean("config_scan_baby_picture_finish", false);
            AppConfig4.getInstance().putBoolean("config_once_scan_baby_file", false);
            AppConfig4.getInstance().commit();
        }

    }

    /**
     * 删除引导页使用的扫描数据
     */
    private void deleteGuideBabyData() {
        ContentResolver resolver = mContext.getContentResolver();
        // Both tables are emptied for this user's bduss before refilling, so rows from an older
        // scan never mix with the new ones.
        resolver.delete(FileNumberContract.BabyFile.buildUri(mBduss), null, null);
        resolver.delete(FileNumberContract.GuideBabyAlbum.buildUri(mBduss), null, null);
    }

    /**
     * 是否需要更新宝宝图片信息
     */
    private boolean isScanExpired() {
        boolean isExpired = false;//默认不过期
        //如果之前扫描过了
        if (AppConfig4.getInstance().getBoolean("config_scan_baby_picture_finish", false)) {
            // Example with a 7-day interval: a scan that finished 8 days ago gives a difference of
            // 691200000 ms, above 604800000, so the scan counts as expired.
            long lastScanFinishTime = AppConfig4.getInstance().getLong("config_scan_baby_picture_finish_time", 0L);
            //小于等于零捕获对此扫描的时间不刷新，认为是有效扫描
            if (lastScanFinishTime > 0 && System.currentTimeMillis() - lastScanFinishTime > scanIntervalMillis) {
                isExpired = true;//已经过期了的
            }
        }
        return isExpired;
    }

    /**
     * 查出此人的数据
     *
     * @param personId 人id
     */
    private void saveBabyFiles(String personId) {
        ContentResolver resolver = mContext.getContentResolver();
        Uri uri = CloudImageContract.CloudImageContractUris.buildBabyPersonFidUri(mBduss, personId);
        // Rows are read by position, column 0 as a string and column 1 as a long, and both are
        // passed to addBabyFileOperation.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                do {
                    String fsId = cursor.getString(0);
                    long time = cursor.getLong(1);
                    addBabyFileOperation(ops, fsId, time);
                } while (cursor.moveToNext());
                // Flushes whatever is left after the last full batch; a query with no rows or a
                // null cursor writes nothing.
                flushOperations(ops);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 插入数据
     */
    private void addBabyFileOperation(ArrayList<ContentProviderOperation> ops,
                                      String personId, long fsId) {

        // A row whose string is empty, or whose long is zero or negative, adds no insert.
        if (TextUtils.isEmpty(personId) || fsId <= 0) {
            return;
        }
        ContentProviderOperation operation = ContentProviderOperation.newInsert(FileNumberContract.BabyFile
                .buildUri(mBduss))
                .withValue("baby_fid", fsId)
                .withValue("person_id", personId)
                .build();

        // The size check runs before the add, so a batch is sent when the list already holds 301
        // operations. After that flush the list starts again from this one operation.
        if (ops.size() > BATCH_SIZE) {
            flushOperations(ops);
        }
        ops.add(operation);
    }

    /**
     * 刷新数据库操作
     */
    private void flushOperations(ArrayList<ContentProviderOperation> ops) {
        // A null or empty list is a no-op. A failure is rethrown as a RuntimeException, which
        // reaches the catch in execute.
        if (ops != null && !ops.isEmpty()) {
            KernelLog.d(TAG, "flush start size:" + ops.size());
            try {
                mContext.getContentResolver().applyBatch(FileNumberContract.CONTENT_AUTHORITY, ops);
                // The list is cleared only after a successful apply; a failure aborts the scan so
                // that it is run again.
                ops.clear();
            } catch (RemoteException e) {
                KernelLog.e(TAG, "flush", e);
                throw new RuntimeException(e);
            } catch (OperationApplicationException e) {
                KernelLog.e(TAG, "flush", e);
                throw new RuntimeException(e);
            }
            KernelLog.d(TAG, "flush end");
        }
    }

    /**
     * 查询符合条件的personId并插入到表中
     */
    private void saveGuideBabyAlbum() {
        Cursor cursor = null;
        String personId = null;
        String coverUrl = null;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            // Column 0 of the first row of the max query, filtered by minBabyPictureNumber, is
            // taken as the person id. If there is no row, the id stays null and nothing is
            // inserted.
            cursor = resolver.query(FileNumberContract.BabyFile.buildMaxUri(mBduss,
                    mConfigGuide.minBabyPictureNumber), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                personId = cursor.getString(0);
            }

            if (cursor != null) {
                cursor.close();
                // Setting the cursor to null after each close keeps the outer finally from closing
                // it a second time.
                cursor = null;
            }
            KernelLog.d(TAG, "personId:" + personId);

            if (!TextUtils.isEmpty(personId)) {
                try {
                    cursor = resolver.query(CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss),
                            new String[]{"cover_url"}, "person_id=?", new String[]{personId}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        coverUrl = cursor.getString(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }

                ContentValues values = new ContentValues(2);
                values.put("person_id", personId);
                // cover_url is left out, not stored empty, when the person has none.
                if (!TextUtils.isEmpty(coverUrl)) {
                    values.put("cover_url", coverUrl);
                }
                resolver.insert(FileNumberContract.GuideBabyAlbum.buildUri(mBduss), values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
