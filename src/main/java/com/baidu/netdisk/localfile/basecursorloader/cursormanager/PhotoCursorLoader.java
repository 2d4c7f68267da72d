/*
 * Runs two queries against external-storage images on a background load. The first uses the
 * caller's projection, selection and sort order, one row per image. The second uses
 * ImageQueryColumns.PROJECTION with the same filter, grouped by date. Both cursors are returned as
 * one Pair, grouped cursor first, and a query that throws SQLiteException leaves its slot null.
 */
package com.baidu.netdisk.localfile.basecursorloader.cursormanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.ImageQueryColumns;

public class PhotoCursorLoader extends PairCursorLoader {
    private static final String TAG = "PhotoCursorLoader";

    private String[] mProjection;

    private String mSelection;

    private String[] mSelectionArgs;

    private String mSortOrder;

    /**
     * Registered only on the per-image cursor, and only when both queries returned a cursor.
     */
    private ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

    public PhotoCursorLoader(Context context) {
        super(context);
    }

    public PhotoCursorLoader(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
    }

    public Pair<Cursor, Cursor> loadCursors() {
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mProjection,
                    mSelection, mSelectionArgs, mSortOrder);
        } catch (SQLiteException e) {
            Logger2.w(TAG, "onLoadInBackground", e);
        }

        // Closing parenthesis trick injects a GROUP BY date clause into the selection
        String groupByDateSelection = TextUtils.isEmpty(mSelection) ? "0=0) group by (date" : mSelection + ") group by (date";
        Cursor groupByDateCursor = null;
        try {
            // For mSelection "a=?" the selection sent is "a=?) group by (date"; an empty selection
            // uses 0=0 so a condition still comes before the group clause.
            groupByDateCursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageQueryColumns.PROJECTION, groupByDateSelection, mSelectionArgs, mSortOrder);
        } catch (SQLiteException e) {
            Logger2.w(TAG, "onLoadInBackground", e);
        }
        if (cursor != null && groupByDateCursor != null) {
            // Reading the count makes the cursor run its query here on the background thread
            // rather than at first use.
            cursor.getCount();
            cursor.registerContentObserver(mObserver);
        }
        return new Pair<Cursor, Cursor>(groupByDateCursor, cursor);
    }

    @Override
    public Object loadInBackground() {
        return loadCursors();
    }
}
