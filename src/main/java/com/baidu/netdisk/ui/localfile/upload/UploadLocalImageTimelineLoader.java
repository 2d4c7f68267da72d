/*
 * Loads device images from the media store, optionally limited to one bucket, and returns two
 * cursors: every image with a non-zero size, and a timeline holding only images whose paths are
 * not among the account's image upload tasks. Both row lists are sorted newest first. mergeCursors
 * wraps each list with a per-day section cursor whose rows hold year, month, day, a year-month-day
 * label and an image count. Above Android P, and for the timeline on every version, the days are
 * counted in Java through DateBucket keys in a TreeMap; on older versions the all-images sections
 * come from a grouped query.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.ImageQueryColumns;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.ui.localfile.cloudp2p.LocalDateSectionCursor;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

public class UploadLocalImageTimelineLoader extends PairCursorLoader {

    public static final String TAG = "UploadLocalImageTimelineLoader";
    /**
     * Media store bucket to restrict every query to; null or empty means all images.
     */
    private String currentBucketId;

    @Override
    public Object loadInBackground() {
        // The pair is (all images, timeline); both are null when the image query returns no
        // cursor.
        return queryImageCursors();
    }

    public UploadLocalImageTimelineLoader(Context context) {
        super(context);
    }

    public UploadLocalImageTimelineLoader(Context context, String bucketId) {
        super(context);
        currentBucketId = bucketId;
    }

    /**
     * loadSections is called before returning, while the section cursors are still open;
     * queryImageCursors closes them in its finally block afterwards.
     */
    protected Cursor mergeCursors(Cursor allCursor, Cursor sectionCursor) {
        final LocalDateSectionCursor cursor = new LocalDateSectionCursor(getContext(), allCursor,
                sectionCursor);
        cursor.loadSections();
        return cursor;
    }

    public Pair<Cursor, Cursor> queryImageCursors() {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_id", "_data", "date_added"};
        // Rows come newest first, the same direction in which DateBucket orders the sections.
        String countAsSection = "date_added" + " DESC";
        Cursor timelineCursor = null;
        Cursor allCursor = null;
        Cursor allSectionCursor = null;
        MatrixCursor allSectionMatrixCursor = null;
        MatrixCursor timelineSectionMatrixCursor = null;
        try {
            // Zero-size images are excluded in every query, and the bucket filter is bound as a
            // selection argument.
            if (!TextUtils.isEmpty(currentBucketId)) {
                String[] projectionArgs = new String[]{currentBucketId};
                allCursor = resolver.query(uri, projection,
                        "_size > 0 " + " AND "
                                + "bucket_id=?",
                        projectionArgs, countAsSection);
            } else {
                allCursor = resolver.query(uri, projection,
                        "_size > 0 ", null, countAsSection);
            }
            // Above Android P the all-images day sections are counted in Java from date_added
            // values; older versions get them from a grouped SQL query in the else branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (!TextUtils.isEmpty(currentBucketId)) {
                    String[] projectionArgs = new String[]{currentBucketId};
                    allSectionCursor = resolver.query(uri, ImageQueryColumns.SECTION_QUERY_PROJECTION,
                            "_size > 0 " + " AND "
                                    + "bucket_id=?",
                            projectionArgs, countAsSection);
                } else {
                    allSectionCursor = resolver.query(uri, ImageQueryColumns.SECTION_QUERY_PROJECTION,
                            "_size > 0 ", null, countAsSection);
                }
                /* 按日期分组统计图片数量 */
                allSectionMatrixCursor = new MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS);
                final TreeMap<DateBucket, Object[]> sectionMap = new TreeMap<DateBucket, Object[]>();
                final Calendar calendar = Calendar.getInstance();

                if (allSectionCursor != null) {
                    while (allSectionCursor.moveToNext()) {
                        final int dataColumn = allSectionCursor
                                .getColumnIndex("date_added");
                        if (dataColumn >= 0) {
                            long timestamp = allSectionCursor.getLong(dataColumn);
                            // date_added is in seconds, and Calendar takes milliseconds.
                            timestamp = timestamp * 1000;
                            String formatTime = "formatTime is :" + timestamp;
                            KernelLog.d(TAG, formatTime);
                            calendar.setTimeInMillis(timestamp);
                            KernelLog.d(TAG,
                                    "allSectionMatrixCursor --> year is " + calendar.get(Calendar.YEAR) +
                                            ",month is"
                                            + calendar.get(Calendar.MONTH) + "day is "
                                            + calendar.get(Calendar.DAY_OF_MONTH));
                            // Calendar months are zero-based, so one is added; year, month and day
                            // come from the default time zone.
                            final DateBucket bucket = new DateBucket(calendar
                                    .get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar
                                    .get(Calendar.DAY_OF_MONTH));
                            Object[] values = sectionMap.get(bucket);
                            if (values == null) {
                                // A new section row holds year, month, day, an unpadded
                                // year-month-day label and a count that starts at zero, which the
                                // next step raises to one for this first image.
                                values = new Object[]{bucket.year, bucket.month, bucket.day,
                                        bucket.year + "-" + bucket.month + "-" + bucket.day, 0};
                                sectionMap.put(bucket, values);
                            }
                            values[4] = (Integer) values[4] + 1;
                        }
                    }
                }
                // TreeMap iteration follows DateBucket order, so section rows are added newest day
                // first.
                for (Map.Entry<DateBucket, Object[]> entry : sectionMap.entrySet()) {
                    Object objects[] = entry.getValue();
                    KernelLog.d(TAG,
                            "objects0 is " + objects[0] + "objects1 is " + objects[1] + "objects2 is "
                                    + objects[2] + "objects3 is " + objects[3] + "objects4 is " + objects[4]);
                    allSectionMatrixCursor.addRow(entry.getValue());
                }
            } else {
                if (TextUtils.isEmpty(currentBucketId)) {
                    // The selection closes the parenthesis the provider puts around the WHERE text
                    // and appends a group-by on date, so each returned row stands for one date;
                    // 0=0 keeps the AND valid when there is no bucket filter.
                    allSectionCursor = resolver.query(
                            uri,
                            ImageQueryColumns.getSectionProjection("date_added"),
                            "_size > 0 "
                                    + " AND "
                                    + "0=0"
                                    + " ) group by (date",
                            null, countAsSection);
                } else {
                    String[] projectionArgs = new String[]{currentBucketId};
                    allSectionCursor = resolver.query(
                            uri,
                            ImageQueryColumns.getSectionProjection("date_added"),
                            "_size > 0 "
                                    + " AND "
                                    + "bucket_id=?"
                                    + " ) group by (date",
                            projectionArgs, countAsSection);
                }
            }

            MatrixCursor allMatrixCursor = new MatrixCursor(projection);
            MatrixCursor timelineCloudMatrixCursor = new MatrixCursor(projection);
            timelineSectionMatrixCursor = new MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS);
            // Holds the paths of image upload tasks for the current account; images in this set
            // are left out of the timeline.
            TransferTaskManager taskManager = new TransferTaskManager(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());
            HashSet<String> uploadFinishSet = taskManager.getTaskPaths(FilterType.EImage);

            // One pass builds both lists: each row with all three columns goes into
            // allMatrixCursor, but only rows with a non-empty path that has no upload task also go
            // into the timeline and its day counts.
            if (allCursor != null) {
                final TreeMap<DateBucket, Object[]> sectionMap = new TreeMap<DateBucket, Object[]>();
                final Calendar calendar = Calendar.getInstance();

                while (allCursor.moveToNext()) {
                    int idColmn = allCursor.getColumnIndex("_id");
                    int dataColmn = allCursor.getColumnIndex("_data");
                    int columnIndex = allCursor.getColumnIndex("date_added");
                    // Rows lacking any needed column are skipped, so no read uses a negative
                    // index.
                    if (idColmn < 0 || dataColmn < 0 || columnIndex < 0) {
                        continue;
                    }
                    try {
                        String id = allCursor.getString(idColmn);
                        String data = allCursor.getString(dataColmn);
                        // Dates are stored in milliseconds here, so the merged cursors carry
                        // milliseconds in date_added, unlike the raw query.
                        long formatTime = allCursor.getLong(columnIndex) * 1000;
                        allMatrixCursor.addRow(new Object[]{id, data, formatTime});

                        // 已上传的图片不计入时间线
                        if (uploadFinishSet.contains(data) || TextUtils.isEmpty(data)) {
                            continue;
                        }
                        timelineCloudMatrixCursor.addRow(new Object[]{id, data, formatTime});
                        calendar.setTimeInMillis(formatTime);
                        KernelLog.d(TAG,
                                "allMatrixCursor --> formatTime is:" + formatTime + "data is: " + data);
                        KernelLog.d(TAG,
                                "allMatrixCursor --> year is " + calendar.get(Calendar.YEAR) +
                                        ", month is"
                                        + calendar.get(Calendar.MONTH) + ", day is "
                                        + calendar.get(Calendar.DAY_OF_MONTH));
                        final DateBucket bucket = new DateBucket(calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar
                                .get(Calendar.DAY_OF_MONTH));
                        Object[] values = sectionMap.get(bucket);
                        if (values == null) {
                            values = new Object[]{bucket.year, bucket.month, bucket.day,
                                    bucket.year + "-" + bucket.month + "-" + bucket.day, 0};
                            sectionMap.put(bucket, values);
                        }
                        values[4] = (Integer) values[4] + 1;
                    } catch (Exception ex) {
                        KernelLog.w(TAG, "allCursor SQLiteException is :" + ex.getMessage());
                    }
                }
                for (Map.Entry<DateBucket, Object[]> entry : sectionMap.entrySet()) {
                    timelineSectionMatrixCursor.addRow(entry.getValue());
                }
                // The raw query cursor is closed once copied, and the variable is reused for the
                // merged result.
                allCursor.close();
                // The same version split as above picks either the section cursor built in Java or
                // the grouped query.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    allCursor = mergeCursors(allMatrixCursor, allSectionMatrixCursor);
                } else {
                    allCursor = mergeCursors(allMatrixCursor, allSectionCursor);
                }
                // Only the all-images cursor is passed to observeCursor and given the images URI
                // for change notification; the timeline cursor gets neither.
                observeCursor(allCursor);
                allCursor.setNotificationUri(resolver, uri);
                timelineCursor = mergeCursors(timelineCloudMatrixCursor,
                        timelineSectionMatrixCursor);
            }
        } catch (SQLiteException ex) {
            KernelLog.w(TAG, "onLoadInBackground SQLiteException is :" + ex.getMessage());
        } catch (SecurityException ex) {
            KernelLog.e(TAG, "onLoadInBackground SecurityException is :" + ex.getMessage());
        } finally {
            // The section source cursors are closed on every path, after mergeCursors has already
            // run loadSections on them.
            if (allSectionCursor != null) {
                allSectionCursor.close();
            }
            if (allSectionMatrixCursor != null) {
                allSectionMatrixCursor.close();
            }
            if (timelineSectionMatrixCursor != null) {
                timelineSectionMatrixCursor.close();
            }
        }
        return new Pair<Cursor, Cursor>(allCursor, timelineCursor);
    }

    /**
     * 定义数据分组的键值
     */
    public static class DateBucket implements Comparable {

        public int year;

        public int month;

        public int day;

        /**
         * The argument is cast, so comparing with a non-DateBucket throws ClassCastException.
         */
        @Override
        public int compareTo(Object another) {
            return compareDate((DateBucket) another);
        }

        public DateBucket(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof DateBucket)) {
                return false;
            }
            DateBucket bucket = (DateBucket) o;
            return bucket.year == this.year && bucket.month == this.month
                    && bucket.day == this.day;
        }

        @Override
        public int hashCode() {
            // Uses the same weights as compareDate; for months 1 to 12 and days 1 to 31 each date
            // gets its own value, for example month 1 day 31 gives 62 and month 2 day 1 gives 63,
            // and equal dates always hash alike, as equals requires.
            return this.year * 373 + this.month * 31 + this.day;
        }

        /**
         * Returns the negated weighted difference, so later dates compare as smaller and a TreeMap
         * keyed by DateBucket iterates newest first. For example, in the same year, month 5 day 1
         * against month 4 day 30 gives -(31 - 29) = -2. The weights keep the sign right because 31
         * exceeds any day gap of at most 30, and 373 exceeds any month-and-day gap of at most
         * 11*31+30=371.
         */
        public int compareDate(DateBucket another) {
            if (another == null) {
                // A null argument sorts after this bucket.
                return -1;
            }
            return -((this.year - another.year) * 373 + (this.month - another.month)
                    * 31 + this.day - another.day);
        }
    }
}
