package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.VideoColumns;

import com.baidu.netdisk.localfile.BucketColumns;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the phone's video buckets the way BucketCursorLoader lists its image buckets (same
 * columns: the bucket, its count and up to four newest videos), newest video first.
 */
public class VideoBucketCursorLoader extends BucketCursorLoader {

    private static final int PREVIEW_COUNT = 4;

    public VideoBucketCursorLoader(Context context) {
        super(context);
    }

    @Override
    public MatrixCursor queryBuckets() {
        MatrixCursor result = new MatrixCursor(BucketColumns.COLUMNS);
        Map<String, Object[]> rows = new LinkedHashMap<>();
        Cursor cursor = getContext().getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{VideoColumns._ID, VideoColumns.BUCKET_ID, VideoColumns.BUCKET_DISPLAY_NAME, VideoColumns.DATA},
                null, null, VideoColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    Object[] row = rows.get(bucketId);
                    if (row == null) {
                        row = new Object[]{cursor.getString(0), bucketId, cursor.getString(2), 0,
                                0L, null, 0L, null, 0L, null, 0L, null};
                        rows.put(bucketId, row);
                    }
                    int count = (Integer) row[3];
                    if (count < PREVIEW_COUNT) {
                        row[4 + count * 2] = cursor.getLong(0);
                        row[5 + count * 2] = cursor.getString(3);
                    }
                    row[3] = count + 1;
                }
            } finally {
                cursor.close();
            }
        }
        for (Object[] row : rows.values()) {
            result.addRow(row);
        }
        result.setNotificationUri(getContext().getContentResolver(), Video.Media.EXTERNAL_CONTENT_URI);
        return result;
    }
}
