package com.baidu.netdisk.localfile.decode;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore.Images;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

import java.util.Set;

/**
 * The pictures of one image bucket (all of them when the bucket id is empty) for the upload list,
 * newest first: all of them, and those the account has not uploaded yet.
 */
public class ImageLoader extends AsyncTaskLoader<Pair<? extends Cursor, ? extends Cursor>> {
    private static final String[] COLUMNS = {Images.ImageColumns._ID, Images.ImageColumns.DATA,
            Images.ImageColumns.DISPLAY_NAME, Images.ImageColumns.SIZE};
    private final String mBucketId;

    public ImageLoader(Context context, String bucketId) {
        super(context);
        mBucketId = bucketId;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Pair<? extends Cursor, ? extends Cursor> loadInBackground() {
        MatrixCursor all = new MatrixCursor(COLUMNS);
        MatrixCursor notUploaded = new MatrixCursor(COLUMNS);
        Set<String> uploaded = UploadFileCursorLoader.uploadedPaths(getContext());
        boolean oneBucket = mBucketId != null && !mBucketId.isEmpty();
        Cursor c = getContext().getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                oneBucket ? Images.ImageColumns.BUCKET_ID + "=?" : null,
                oneBucket ? new String[]{mBucketId} : null, Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    Object[] row = {c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)};
                    all.addRow(row);
                    if (!uploaded.contains(c.getString(1))) {
                        notUploaded.addRow(row);
                    }
                }
            } finally {
                c.close();
            }
        }
        return new Pair<>(all, notUploaded);
    }
}
