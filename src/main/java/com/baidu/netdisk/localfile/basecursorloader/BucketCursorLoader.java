/*
 * Loads image folders (media store buckets) through the AsyncTaskLoader lifecycle as a
 * MatrixCursor shaped by BucketColumns. Each row carries the bucket's image count and up to four
 * newest preview images. loadInBackground runs one grouped query for all buckets, then one preview
 * query per bucket. The loader keeps the last cursor it delivered and hands it back on restart. It
 * closes a cursor once a newer one replaces it or the loader is reset. The result cursor is
 * registered with a ForceLoadContentObserver, so a change on the external images URI starts a
 * fresh load.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.localfile.BucketColumns;
import com.baidu.netdisk.localfile.basecursorloader.cursormanager.MergeCursorManager;

import java.util.ArrayList;
import java.util.List;

public class BucketCursorLoader extends AsyncTaskLoader<MatrixCursor> implements MergeCursorManager.LoaderListener {
    private static final String TAG = "BucketCursorLoader";
    private static final int PREVIEW_COUNT = 4;
    /**
     * Appended to the sort order so the preview query returns at most PREVIEW_COUNT rows, newest
     * modification time first.
     */
    private static final String PREVIEW_ORDER = ImageColumns.DATE_MODIFIED
            + " DESC LIMIT " + PREVIEW_COUNT;

    private static final String[] BUCKET_NAMES = {"camera", "screenshots",
            "QQ_Images", "weibo_filter", "save", "MTXX", "BaiduNetdisk"};
    private static final String BUCKET_ORDER_SQL;

    static {
        // Builds an ORDER BY expression that ranks the listed bucket names first, in array order
        // and ignoring case, then sorts everything else by display name. Example: a bucket named
        // Camera ranks 0, MTXX ranks 5, and any unlisted bucket ranks 7.
        final StringBuilder b = new StringBuilder();
        b.append("CASE ");
        for (int i = 0; i < BUCKET_NAMES.length; i++) {
            b.append(" WHEN ").append(ImageColumns.BUCKET_DISPLAY_NAME)
                    .append("='").append(BUCKET_NAMES[i])
                    .append("' COLLATE NOCASE")
                    .append(" THEN ").append(i);
        }
        b.append(" ELSE ").append(BUCKET_NAMES.length);
        b.append(" END,").append(ImageColumns.BUCKET_DISPLAY_NAME);
        BUCKET_ORDER_SQL = b.toString();
    }

    private MatrixCursor cursor;
    private List<ObserverCursorListener> observers = new ArrayList<ObserverCursorListener>();
    /**
     * When false, GIF images are left out of the grouped bucket query.
     */
    private boolean includeGifs = true;

    private final Loader<MatrixCursor>.ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

    public BucketCursorLoader(Context context) {
        super(context);
    }

    public BucketCursorLoader(Context context, boolean includeGifs) {
        super(context);
        this.includeGifs = includeGifs;
    }

    public MatrixCursor queryBuckets() {
        final String[] summaryProjection = new String[]{ImageColumns._ID,
                ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.BUCKET_ID,
                "COUNT(" + ImageColumns.DATA + ") AS _count"};
        final String selection;
        final String[] selectionArgs;
        // The selection closes the parenthesis the provider places around the WHERE clause and
        // opens one for GROUP BY, so the query yields one row per bucket with COUNT(_data) as
        // _count. The condition 0=0 is always true and stands in the no-filter case.
        if (!includeGifs) {
            selection = ImageColumns.MIME_TYPE + "!= ?) group by ("
                    + ImageColumns.BUCKET_ID;
            selectionArgs = new String[]{"image/gif"};
        } else {
            selection = "0=0) group by (" + ImageColumns.BUCKET_ID;
            selectionArgs = null;
        }
        Cursor cursor = null;

        MatrixCursor result = new MatrixCursor(BucketColumns.COLUMNS);

        try {

            cursor = getContext().getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
                    summaryProjection, selection, selectionArgs, BUCKET_ORDER_SQL);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ImageColumns._ID));
                    String bucketId = cursor.getString(cursor.getColumnIndex(ImageColumns.BUCKET_ID));
                    String bucketName = cursor.getString(cursor.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME));
                    int count = cursor.getInt(cursor.getColumnIndex("_count"));

                    Cursor imageCursor = getContext().getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{ImageColumns._ID, ImageColumns.DATA},
                            ImageColumns.BUCKET_ID + "=?",
                            new String[]{bucketId}, PREVIEW_ORDER);

                    // Slots that get no image keep 0 and null. A bucket with two images fills only
                    // slots 0 and 1.
                    long[] previewId = new long[PREVIEW_COUNT];
                    String[] previewPath = new String[PREVIEW_COUNT];

                    // When the preview query returns null, the bucket is left out of the result
                    // altogether.
                    if (imageCursor != null) {
                        try {
                            while (imageCursor.moveToNext()) {
                                int position = imageCursor.getPosition();
                                if (position >= 0 && position < PREVIEW_COUNT) {
                                    previewId[position] = imageCursor.getLong(imageCursor.getColumnIndex(ImageColumns._ID));
                                    previewPath[position] = imageCursor.getString(imageCursor.getColumnIndex(ImageColumns.DATA));
                                }
                            }
                        } finally {
                            imageCursor.close();
                        }

                        Object[] item = {id, bucketId, bucketName, count, previewId[0],
                                previewPath[0], previewId[1], previewPath[1],
                                previewId[2], previewPath[2], previewId[3],
                                previewPath[3]
                        };
                        result.addRow(item);
                    }
                }
            }

        } catch (SQLiteException e) {
            // Query failures are logged, and the rows gathered so far are returned instead of an
            // exception.
            Logger.w(TAG, "", e);
        } catch (SecurityException e) {
            Logger.w(TAG, "", e);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        // The force-load observer and the notification URI together make a media store change
        // trigger a reload of this loader.
        result.registerContentObserver(mObserver);
        result.setNotificationUri(getContext().getContentResolver(), Images.Media.EXTERNAL_CONTENT_URI);
        return result;
    }

    /**
     * Takes ownership of cursor, and a cursor that arrives after reset is closed at once.
     * Otherwise it becomes the current cursor and is delivered if started. Only then is the
     * previous cursor closed, so the receiver swaps to the new one before the old one becomes
     * unusable. The identity check keeps a redelivered cursor open.
     */
    public void deliverCursor(MatrixCursor cursor) {
        if (isReset()) {
            // An async query came in while the loader is reset
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverCursor(cursor);
        }
        // A new load runs when a content change was flagged while stopped or when nothing has been
        // loaded yet.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(MatrixCursor data) {
        // A cancelled load never reaches deliverCursor, so its cursor is closed here.
        releaseCursor(data);
    }

    public void releaseCursor(MatrixCursor data) {
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
        // After reset, the kept cursor is closed and cleared so the next start runs a fresh load.
        if (cursor == null) {
            return;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    @Override
    public MatrixCursor loadInBackground() {
        return queryBuckets();
    }

    @Override
    public void deliverResult(MatrixCursor data) {
        deliverCursor(data);
    }

    @Override
    public void addObserver(ObserverCursorListener observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(ObserverCursorListener observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyObservers() {
        // Calls onChanged on every listener registered through addObserver, in registration order.
        for (ObserverCursorListener observer : observers) {
            observer.onChanged();
        }
    }
}
