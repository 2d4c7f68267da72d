package com.baidu.netdisk.localfile.decode;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.UploadContract;

import java.util.HashSet;
import java.util.Set;

/**
 * The music on the device for the upload list: all audio files, and those the account has not
 * uploaded yet (no finished upload from their path).
 */
public class UploadFileCursorLoader extends AsyncTaskLoader<Pair<? extends Cursor, ? extends Cursor>> {
    private static final String[] COLUMNS = {"_id", "_display_name", "_data", "_size"};

    public UploadFileCursorLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Pair<? extends Cursor, ? extends Cursor> loadInBackground() {
        MatrixCursor all = new MatrixCursor(COLUMNS);
        MatrixCursor notUploaded = new MatrixCursor(COLUMNS);
        Set<String> uploaded = uploadedPaths(getContext());
        Cursor c = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE},
                null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    Object[] row = {c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)};
                    all.addRow(row);
                    if (!uploaded.contains(c.getString(2))) {
                        notUploaded.addRow(row);
                    }
                }
            } finally {
                c.close();
            }
        }
        return new Pair<>(all, notUploaded);
    }

    /**
     * The local paths of the current account's finished uploads.
     */
    public static Set<String> uploadedPaths(Context context) {
        Set<String> paths = new HashSet<>();
        Cursor c = context.getContentResolver().query(
                UploadContract.UploadTasks.finishedUri(AccountUtils.getInstance().getBduss(), false),
                new String[]{TransferContract.Tasks.LOCAL_URL}, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    paths.add(c.getString(0));
                }
            } finally {
                c.close();
            }
        }
        return paths;
    }
}
