/*
 * Builds a cursor for a photo timeline. The superclass query supplies the image rows, with id and
 * path only. A second MediaStore image query, run with the same selection, arguments and sort
 * order, is counted per day taken into a small group cursor holding year, month, day, label and
 * count. The two are handed to MergedSectionCursor, which turns the group rows into sections over
 * the image rows. A null cursor is returned when either query yields no cursor.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.ImageQueryColumns;
import com.baidu.netdisk.ui.localfile.upload.UploadLocalImageTimelineLoader;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public class LocalTimelineCursorLoader extends CursorLoader {

    /**
     * Copies of the constructor's query parts, reused for the grouping query in loadInBackground.
     */
    private String mSelection;
    private String mSortOrder;
    private String[] mSelectionArgs;

    public LocalTimelineCursorLoader(final Context context, final Uri uri, final String selection,
                                     final String[] selectionArgs, final String sortOrder) {
        // The item cursor is limited to the id and file path columns, so the day grouping cannot
        // be read from it and needs the separate query below.
        super(context, uri, new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA},
                selection, selectionArgs, sortOrder);
        mSelection = selection;
        mSortOrder = sortOrder;
        mSelectionArgs = selectionArgs;
    }

    /**
     * Wraps both cursors and builds the section table at once; loadSections reads with moveToNext
     * from the group cursor's current position, so that cursor must still be before its first row,
     * as a new MatrixCursor is.
     */
    protected Cursor mergeCursors(final Cursor baseCursor, final Cursor groupsCursor) {
        MergedSectionCursor cursor = new MergedSectionCursor(getContext(), baseCursor, groupsCursor);
        cursor.loadSections();
        return cursor;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor baseCursor = null;
        Cursor groupsCursor = null;
        try {
            // A missing media permission leaves baseCursor null, which later makes the loader
            // return null.
            baseCursor = super.loadInBackground();
        } catch (SecurityException e) {
        }
        // An empty selection is replaced by the always-true clause 0=0, so every external image
        // row is grouped.
        String selection = TextUtils.isEmpty(mSelection) ? "0=0" : mSelection;
        MatrixCursor matrixCursor = null;
        try {
            groupsCursor = getContext()
                                   .getContentResolver()
                                   .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                           ImageQueryColumns.IMAGE_PROJECTION,
                                           selection,
                                           mSelectionArgs,
                                           mSortOrder);
            matrixCursor = new MatrixCursor(ImageQueryColumns.TIMELINE_GROUP_COLUMNS);
            // A TreeMap keyed by DateBucket keeps one row per distinct day in DateBucket's natural
            // order, so rows enter the group cursor in that order whatever the query's sort order
            // is.
            Map<UploadLocalImageTimelineLoader.DateBucket, Object[]> itemMap
                    = new TreeMap<UploadLocalImageTimelineLoader.DateBucket,
                    Object[]>();
            Calendar calendar = Calendar.getInstance();
            if (groupsCursor != null) {
                while (groupsCursor.moveToNext()) {
                    // If the projection lacks datetaken, the loop stops on the first row and the
                    // group cursor stays empty.
                    int index = groupsCursor.getColumnIndex("datetaken");
                    if (index < 0) {
                        break; // 自己进行分组的必须有 拍摄日期这个属性
                    }
                    long dateTaken = groupsCursor.getLong(index);
                    calendar.setTimeInMillis(dateTaken);

                    KernelLog.d(
                            "LocalTimelineCursorLoader",
                            "year is " + calendar.get(Calendar.YEAR) +
                                    ",month is" + calendar.get(Calendar.MONTH) +
                                    "day is " + calendar.get(Calendar.DAY_OF_MONTH));

                    // Calendar.MONTH is zero-based, so a photo from the third month is stored as
                    // month 3, and the label is built without zero padding, such as year-3-5.
                    UploadLocalImageTimelineLoader.DateBucket dateBucket
                            = new UploadLocalImageTimelineLoader.DateBucket(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    Object[] value = itemMap.get(dateBucket);
                    if (value == null) {
                        // The row layout is year, month, day, label, count; MergedSectionCursor
                        // reads the first three as strings and the count from index 4.
                        value = new Object[]{dateBucket.year, dateBucket.month, dateBucket.day,
                                dateBucket.year + "-" + dateBucket.month + "-" + dateBucket.day, 0};
                        itemMap.put(dateBucket, value);
                    }
                    // The count is incremented in place on the array already held by the map, so
                    // the rows added afterwards carry the final totals.
                    value[4] = (Integer) value[4] + 1;
                }
                for (Map.Entry<UploadLocalImageTimelineLoader.DateBucket, Object[]> entry : itemMap.entrySet()) {
                    matrixCursor.addRow(entry.getValue());
                }
            }
        } catch (SecurityException e) {
            // A permission failure here drops the grouping, which makes the method return null
            // even if the item query succeeded.
            groupsCursor = null;
        }

        Cursor cursor = null;
        // Only the MatrixCursor built from the groups is merged; groupsCursor itself is closed
        // below whenever it is non-null, since its data has already been copied.
        if (baseCursor != null && groupsCursor != null) {
            cursor = mergeCursors(baseCursor, matrixCursor);
        } else if (baseCursor != null) {
            // When only the item query succeeded, its cursor is closed and null is returned.
            CursorUtils.closeCursor(baseCursor);
        } else {
            cursor = baseCursor;
        }
        if (groupsCursor != null) {
            CursorUtils.closeCursor(groupsCursor);
        }
        return cursor;
    }
}
