/*
 * Loads the device's videos from the media store and groups them into day sections, newest first,
 * returning two merged row and section cursors as a Pair. loadInBackground calls loadCursors,
 * which reads every video with a positive size and fills in a missing duration from the file
 * itself. The first cursor holds all of these videos. The second drops videos whose path belongs
 * to a video transfer task or is empty. Section rows are keyed by DateKey in a TreeMap, whose
 * ordering puts newer days first, and each row cursor is paired with its sections through
 * buildMergedCursor.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaMetadataRetriever;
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
import com.baidu.netdisk.localfile.VideoClusterColumns;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.ui.localfile.cloudp2p.MergedSectionCursor;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 按日期聚合展示视频列表的Loader
 */
public class VideoTimelineLoader extends PairCursorLoader{

    public static final String TAG = "UploadFileVideoTimelineLoader";

    private String mSortOrder;

    public VideoTimelineLoader(Context context, String sortOrder) {
        super(context);
        mSortOrder = sortOrder;
    }

    /**
     * Wraps a row cursor and its section cursor in a MergedSectionCursor and calls loadSections
     * before returning, so the caller gets a cursor whose sections are already built; used for
     * both elements of the returned Pair.
     */
    protected Cursor buildMergedCursor(Cursor cursor, Cursor sectionCursor) {
        MergedSectionCursor mergeCursor = new MergedSectionCursor(getContext(), cursor,
                sectionCursor);
        mergeCursor.loadSections();
        return mergeCursor;
    }

    /**
     * Returns the Pair built by loadCursors. Its elements can be null because failures there are
     * logged rather than thrown.
     */
    @Override
    public Object loadInBackground() {
        return loadCursors();
    }
    /**
     * 加载本地视频列表及按日期划分的section
     *
     */
    public Pair<Cursor, Cursor> loadCursors(){
        // The first Pair element pairs all size-positive videos with per-day counts over all of
        // them. The second pairs only videos that are not in transfer tasks with counts over just
        // those. If the media query returns null, both elements stay null.
        ContentResolver cResolver = BaseApplication.getInstance().getContentResolver();
        Uri  uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Column order matters: each rowInfo array built below supplies six values in exactly this
        // order, and both video MatrixCursors use this projection.
        String[] mVideoProjection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED
        };

        // Reused as the base of the grouped selection and of the in-memory section query, so all
        // three queries filter on the same condition.
        String where = "_size > 0";
        Cursor cursor  = null;
        Cursor allSectionCursor = null;
        Cursor sectionCursor = null;

        try {
            // 1.  各视频的索引值、文件名、文件地址从数据库中获取出来
            cursor = cResolver.query(uri, mVideoProjection, "_size > 0", null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");

            // 2.  各视频的日期省略掉时分秒，当做key，一天当做一个section，然后根据日期来进行各section下视频数量的统计，即各section含有的视频的数目
            MatrixCursor resultCursor = null;
            // On API 28 and below the selection string becomes "_size > 0) AND (0=0) group by
            // (date", so a GROUP BY on date is placed inside the SQL the provider builds. This
            // yields one row per date in VideoClusterColumns.GROUPED_PROJECTION.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                allSectionCursor = cResolver.query(
                        uri,
                        VideoClusterColumns.GROUPED_PROJECTION,
                        new StringBuilder()
                        .append(where)
                        .append(") AND (")
                        .append("0").append("=")
                        .append("0")
                        .append(") group by (")
                        .append("date").toString(),
                        null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            } else {
                // 新系统不支持group by，按日期在内存中统计
                allSectionCursor = cResolver.query(uri, VideoClusterColumns.PROJECTION, where, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");
                // Each section row carries five values: year, month, day, a "year-month-day" label
                // and the video count. This matches the arrays built below.
                resultCursor = new MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS);

                // TreeMap lookups and iteration use DateKey.compareDate, not equals, so keys with
                // the same year, month and day share one entry and newer days iterate first.
                TreeMap<Object, Object[]> sectionMap = new TreeMap<>();
                Calendar calendar = Calendar.getInstance();
                if(allSectionCursor != null){
                    KernelLog.i(TAG, "allSectionCursor.getCount()" + allSectionCursor.getCount());
                    // Rows without DATE_ADDED are skipped and so counted in no section.
                    // DATE_MODIFIED is read only for logging.
                    while (allSectionCursor.moveToNext()){
                        int dataIndex = allSectionCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                        int modifyIndex = allSectionCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                        if(dataIndex >= 0){
                            long dateAdd = allSectionCursor.getLong(dataIndex);
                            KernelLog.d(TAG, "dateAdded is :" + dateAdd);
                            if(modifyIndex >= 0){
                                long modify = allSectionCursor.getLong(modifyIndex);
                                KernelLog.d(TAG, "dateModify is :" + modify);
                            }
                            // DATE_ADDED is in seconds, so it is scaled to milliseconds. The
                            // Calendar uses the default time zone, so day boundaries are local.
                            long timestamp = dateAdd * 1000;
                            calendar.setTimeInMillis(timestamp);
                            KernelLog.d(TAG, "year is " + calendar.get(Calendar.YEAR) + ",month is" + calendar.get(Calendar.MONTH) + "day is " + calendar.get(Calendar.DAY_OF_MONTH));
                            // Calendar.MONTH is zero-based, so one is added. A January video gets
                            // month 1, and the label is unpadded, for example year-1-5.
                            DateKey date = new DateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                            Object[] cursorObjects = sectionMap.get(date);

                            // The first video of a day creates its row with count 0, and the
                            // increment below then counts it. Three videos on one day give a count
                            // of 3.
                            if (cursorObjects == null) {
                                cursorObjects = new Object[]{
                                        date.year,
                                        date.month,
                                        date.day,
                                        date.year + "-" + date.month + "-" + date.day,
                                        0
                                };

                                sectionMap.put(date, cursorObjects);
                            }

                            cursorObjects[4] = (Integer) cursorObjects[4] + 1;
                        }
                    }
                }

                // Rows are added in TreeMap order, newest day first, which matches the DATE_ADDED
                // DESC order of the video rows.
                Set<Map.Entry<Object, Object[]>> dateSections = sectionMap.entrySet();
                for (Map.Entry<Object, Object[]> entry : dateSections) {
                    resultCursor.addRow(entry.getValue());
                }
            }

            // 3.  传输任务中已有的视频从列表里面去掉，这样就剩下了本地视频的索引值、文件名等等数据
            // 4.  根据本地有效视频的日期来进行各section下视频数量的统计，即各section含有的视频的数目
            MatrixCursor allRealLocalVideoCursor = new MatrixCursor(mVideoProjection);
            MatrixCursor realLocalVideoCursor = new MatrixCursor(mVideoProjection);
            MatrixCursor sectionMatrixCursor = new MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS);
            // Holds the paths of video transfer tasks for the current account. They are matched
            // against DATA by exact string.
            HashSet<String> mDeletedFile = new TransferTaskManager(
                    AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid())
                    .getTaskPaths(FilterType.EVideo);
            if (cursor != null) {
                TreeMap<Object, Object[]> sectionMap = new TreeMap<Object, Object[]>();
                Calendar calendar = Calendar.getInstance();
                // One retriever serves every row that lacks a duration, rather than one per file.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                try {
                while (cursor.moveToNext()) {

                    int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int displayNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    int dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    int dateAddIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);

                    // A row missing any projected column is skipped entirely and appears in
                    // neither cursor.
                    if (idIndex < 0 || displayNameIndex < 0 || dataIndex < 0 || sizeIndex < 0 ||durationIndex < 0
                            || dateAddIndex < 0) {
                        continue;
                    }

                    String id = cursor.getString(idIndex);
                    String displayName = cursor.getString(displayNameIndex);
                    String data = cursor.getString(dataIndex);
                    String size = cursor.getString(sizeIndex);
                    String duration = cursor.getString(durationIndex);
                    long dateAdded = cursor.getLong(dateAddIndex);

                    KernelLog.d(TAG, "id is :" + id + ", title is :" + displayName + ", data is :" + data
                            + ", size is :" +size + ", duration is :" + duration + "dateAdded is :" + dateAdded);

                    try {
                        // Only a null DURATION triggers reading the file. IllegalArgumentException
                        // is logged. The finally block turns a null or empty result into "0" so
                        // the parse below has a number. Other exceptions leave the loop and reach
                        // the outer catch.
                        if(duration == null){
                            retr.setDataSource(data);
                            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        }
                    }catch (IllegalArgumentException ex){
                        KernelLog.e(TAG, " Exception for duration is :" + ex.getMessage());
                    }finally {
                        if(TextUtils.isEmpty(duration)){
                            duration = "0";
                        }
                    }
                    KernelLog.d(TAG, "duration is :" + duration);

                    // The duration is parsed as a double and rounded to a long, so "1234.6"
                    // becomes 1235. A non-numeric value throws NumberFormatException, which the
                    // outer catch logs, ending the whole load.
                    Object[]  rowInfo = new Object[]{
                            id,
                            displayName,
                            data,
                            size,
                            Math.round(Double.parseDouble(duration)),
                            dateAdded

                    };
                    // Added before the filter, so the first cursor still lists videos already in
                    // transfer tasks or with an empty path.
                    allRealLocalVideoCursor.addRow(rowInfo);

                    if (mDeletedFile.contains(data) || TextUtils.isEmpty(data)) {
                        continue;
                    }

                    realLocalVideoCursor.addRow(rowInfo);

                    // Bucketing uses the same local-day rule as above but counts only filtered
                    // videos, so these counts can be lower than the all-video counts.
                    calendar.setTimeInMillis(dateAdded * 1000);
                    DateKey date = new DateKey(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH));

                    Object[] cursorObjects = sectionMap.get(date);
                    if (cursorObjects == null) {
                        cursorObjects = new Object[]{
                                date.year,
                                date.month,
                                date.day,
                                date.year + "-" + date.month + "-" + date.day,
                                0
                        };
                        sectionMap.put(date, cursorObjects);
                    }

                    cursorObjects[4] = (Integer) cursorObjects[4] + 1;

                }
                } finally {
                    // The retriever is shared across all rows and released once the loop
                    // finishes or fails.
                    retr.release();
                }
                Set<Map.Entry<Object, Object[]>> dateSections = sectionMap.entrySet();
                for (Map.Entry<Object, Object[]> sectionEntry : dateSections) {
                    sectionMatrixCursor.addRow(sectionEntry.getValue());
                }
                // The raw query cursor is closed once its rows are copied into MatrixCursors, and
                // the variable is then reused for the merged cursor.
                cursor.close();
                // The all-video sections come from the grouped query on API 28 and below, and from
                // the in-memory resultCursor otherwise.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    cursor = buildMergedCursor(allRealLocalVideoCursor, allSectionCursor);
                } else {
                    cursor = buildMergedCursor(allRealLocalVideoCursor, resultCursor);
                }
                // Only the first cursor is observed and tied to the external video URI, so media
                // store changes are reported through it.
                observeCursor(cursor);
                cursor.setNotificationUri(cResolver, uri);

                // Pairs the filtered rows with counts computed from those same rows, so section
                // sizes match the listed items.
                sectionCursor = buildMergedCursor(realLocalVideoCursor,
                        sectionMatrixCursor);
            }
        } catch (SQLiteException err) {
            // SQLiteException and the generic case are logged as warnings, and SecurityException
            // as an error. In each case the Pair is still returned with whatever was assigned.
            KernelLog.w(TAG, "onLoadInBackground SQLiteException is :" + err.getMessage());

        } catch (SecurityException err) {
            KernelLog.e(TAG, "onLoadInBackground SecurityException is :" + err.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "onLoadInBackground Exception is :" + e.getMessage());
        } finally {
            // Closed on every path, whether loading succeeded or failed.
            if (allSectionCursor != null) {
                allSectionCursor.close();
            }
        }

        return new Pair<Cursor, Cursor>(cursor, sectionCursor);
    }


    /**
     * This class represents a primary key for a date cursor in which all data is aggregated
     * according to day,month and year.
     */
    public static class DateKey implements Comparable {
        /**
         * Month is one-based as built in this file, and day is the day of month.
         */
        public int year;
        public int month;
        public int day;

        @Override
        public int compareTo(Object o) {
            // Delegates to compareDate. A non-DateKey argument throws ClassCastException.
            return compareDate((DateKey) o);
        }

        public DateKey(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public boolean equals(Object o) {
            // Equal exactly when year, month and day all match, which is also when compareDate
            // returns 0.
            if (o != null && o instanceof DateKey) {
                DateKey date = (DateKey) o;
                return date.year == this.year && date.month == this.month
                        && date.day == this.day;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Equal dates always hash alike. Distinct dates may collide, which only affects hashed
            // collections and not the TreeMap used here.
            return this.year * 365 + this.month * 31 + this.day;
        }

        // 日期越新排序越靠前
        public int compareDate(DateKey another) {
            // A null argument returns -1, so a DateKey sorts before null.
            if (another == null) {
                return -1;
            }

            // Year is compared first, then month, then day, so a newer date always sorts first.
            if (this.year != another.year) {
                // The difference is reversed, so the newer date sorts first. If this year is one
                // less than the other's, the result is 1 and this key sorts after it.
                return another.year - this.year;
            }
            if (this.month != another.month) {
                return another.month - this.month;
            }
            return another.day - this.day;
        }
    }

}
