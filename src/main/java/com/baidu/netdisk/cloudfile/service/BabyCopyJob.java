/*
 * Copies every file linked to one person id. It first reads that person's fids from the baby-file
 * table, then looks up each fid's server path and file name in the cloud file table, and passes
 * the list to the inherited copy flow. The parent reports progress and outcome through
 * broadcastMoveResult, which this class forwards to the result receiver. Code 1 is sent on
 * success, or on failure when directorySize is below totalFiles. Code 3 carries the running
 * percentage, and code 2 signals failure. The fid lookup must run before the path lookup, and
 * totalFiles is set before the parent starts copying.
 */
package com.baidu.netdisk.cloudfile.service;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 拷贝宝宝相关文件的任务
 *
 */
class BabyCopyJob extends CopyJob {

    private static final String TAG = "CopyJobForBaby";

    /**
     * Number of files handed to the parent, set in performExecute and compared with directorySize
     * when the server reports "failed".
     */
    private int totalFiles = 0;
    /**
     * Highest progress percentage forwarded so far; it starts at 0, so the first positive progress
     * value is always forwarded.
     */
    private int copyProgress = 0;
    private String personId;

    BabyCopyJob(BindStatusCallback callback, String name, int action, String personId) {
        // The file list and target directory are null here; the list is built later in
        // performExecute from the database.
        super(callback, null, null, name, action);
        this.personId = personId;
    }

    @Override
    protected void performExecute() {
        // Replaces the null list given to the parent constructor; this must happen before
        // super.performExecute reads mMoveFiles.
        mMoveFiles = buildCopyFiles();

        // Two cases end here: null when the person has no fids, and an empty list when none of
        // those fids match a cloud file row. Either way code 2 is sent and the parent copy never
        // starts.
        if (CollectionUtils.isEmpty(mMoveFiles)) {
            Logger2.e(TAG, "copyFiles is empty");

            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }

            return;
        }

        totalFiles = mMoveFiles.size();

        super.performExecute();
    }

    @Override
    protected void broadcastMoveResult(final FileManagerTaskResponse response, final int retCode,
            final int directorySize, final int fileSize, final String srcServerPath,
            final boolean removeCollect) {
        // The parent's own broadcast runs first, even when there is no receiver to notify.
        super.broadcastMoveResult(response, retCode, directorySize, fileSize, srcServerPath,
                removeCollect);

        if (mResultReceiver == null) {
            return;
        }

        if (response != null) {
            Logger2.d(TAG, "state:" + response.status);

            if (TextUtils.equals("success", response.status)) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else if (TextUtils.equals("running", response.status)) {
                Bundle bundle = new Bundle();

                // copyProgress only ever rises and is capped at 100. The bundle carries
                // copyProgress, so the receiver never sees progress go down or pass 100.
                if (response.progress > 0 && response.progress > copyProgress) {
                    copyProgress = response.progress;

                    if (copyProgress > 100) {
                        copyProgress = 100;
                    }
                }

                Logger2.d(TAG, "mCopyProgress: " + copyProgress);

                bundle.putInt("extra_file_manager_progress",
                        copyProgress);
                mResultReceiver.send(3, bundle);
            } else if (TextUtils.equals("failed",
                    response.status)) {

                /**
                 * 只要有一个文件复制成功，就显示“复制成功”；若复制的文件都失败，才显示“复制失败”。
                 */
                if (directorySize < totalFiles) {
                    // Example: with totalFiles 5, a directorySize of 3 sends 1 and a directorySize
                    // of 5 sends 2.
                    mResultReceiver.send(1, Bundle.EMPTY);
                } else {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            } else {
                Logger2.d(TAG, "do not handler state");
            }
        } else {
            // 复制失败
            mResultReceiver.send(2, Bundle.EMPTY);
        }
    }

    /**
     * Returns null when the person has no fids. Otherwise it returns a list with one MoveCopyFile
     * per matching row, each built with "skip" and false. For fids 10 and 20 the selection reads
     * "fid IN(10,20)"; the fids are numbers, so no selection arguments are used.
     */
    private ArrayList<MoveCopyFile> buildCopyFiles() {
        ArrayList<Long> fids = queryBabyFids(personId);

        if (CollectionUtils.isEmpty(fids)) {
            return null;
        }

        ArrayList<MoveCopyFile> files = new ArrayList<MoveCopyFile>(fids.size());

        Cursor cursor = mContext.getContentResolver().query(
                CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),
                new String[]{
                        "server_path",
                        "file_name"
                },
                "fid IN("
                        + TextUtils.join(",", fids) + ")"
                , null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                String from, fileName;

                do {
                    from = cursor.getString(0);
                    fileName = cursor.getString(1);

                    files.add(new MoveCopyFile(
                            from,
                            fileName,
                            "skip",
                            false));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return files;
    }

    /**
     * Returns null for an empty person id, or when the query finds no rows; otherwise it returns
     * every baby_fid for that person, in cursor order.
     */
    private ArrayList<Long> queryBabyFids(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return null;
        }

        ArrayList<Long> fids = null;

        Cursor cursor = mContext.getContentResolver().query(
                FileNumberContract.BabyFile.buildUri(mBduss),
                new String[] {
                        "baby_fid"
                },
                "person_id=?",
                new String[] {pid},
                null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                fids = new ArrayList<Long>();

                do {
                    fids.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return fids;
    }
}
