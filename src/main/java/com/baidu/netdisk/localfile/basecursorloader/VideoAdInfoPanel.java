package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore.Video;

import com.baidu.netdisk.localfile.BucketColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video buckets (local folders holding videos) for the video backup's folder choice: the same
 * rows as BucketCursorLoader's image buckets, with the four newest videos of each.
 */
public class VideoAdInfoPanel extends BucketCursorLoader {
    private static final int PREVIEW_COUNT = 4;

    public VideoAdInfoPanel(Context context) {
        super(context);
    }

    @Override
    public MatrixCursor loadInBackground() {
        MatrixCursor result = new MatrixCursor(BucketColumns.COLUMNS);
        Map<String, List<Object[]>> buckets = new LinkedHashMap<>();
        Cursor c = getContext().getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{Video.VideoColumns._ID, Video.VideoColumns.BUCKET_ID,
                        Video.VideoColumns.BUCKET_DISPLAY_NAME, Video.VideoColumns.DATA},
                null, null, Video.VideoColumns.DATE_MODIFIED + " DESC");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String bucketId = c.getString(1);
                    List<Object[]> videos = buckets.get(bucketId);
                    if (videos == null) {
                        videos = new ArrayList<>();
                        buckets.put(bucketId, videos);
                    }
                    videos.add(new Object[]{c.getLong(0), c.getString(2), c.getString(3)});
                }
            } finally {
                c.close();
            }
        }
        for (Map.Entry<String, List<Object[]>> bucket : buckets.entrySet()) {
            List<Object[]> videos = bucket.getValue();
            Object[] row = new Object[BucketColumns.COLUMNS.length];
            row[0] = videos.get(0)[0];
            row[1] = bucket.getKey();
            row[2] = videos.get(0)[1];
            row[3] = videos.size();
            for (int i = 0; i < PREVIEW_COUNT; i++) {
                row[4 + i * 2] = i < videos.size() ? videos.get(i)[0] : 0L;
                row[5 + i * 2] = i < videos.size() ? videos.get(i)[2] : null;
            }
            result.addRow(row);
        }
        result.setNotificationUri(getContext().getContentResolver(), Video.Media.EXTERNAL_CONTENT_URI);
        return result;
    }
}
