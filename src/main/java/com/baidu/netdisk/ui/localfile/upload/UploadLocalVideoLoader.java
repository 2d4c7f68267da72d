/*
 * Loads the device's non-empty videos from MediaStore, newest first, and returns two cursors: one
 * over every video and one over only those whose path is not already in a video transfer task.
 * Each list is wrapped in a LocalDateSectionCursor together with a per-day count table. For the
 * full list the day table comes from a grouped MediaStore query on API 28 and below, or from
 * counting rows by hand above that. For the filtered list it is always counted by hand while the
 * rows are copied. Missing durations are read from the video file itself.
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
import com.baidu.netdisk.ui.localfile.cloudp2p.LocalDateSectionCursor;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class UploadLocalVideoLoader extends PairCursorLoader {
    public static final String TAG = "UploadLocalVideoLoader";

    public UploadLocalVideoLoader(Context context) {
        super(context);
    }

    /**
     * Hands the loader the Pair built by loadVideoCursors: first the full video list, then the
     * filtered one.
     */
    @Override
    public Object loadInBackground() {
        return loadVideoCursors();
    }

    /**
     * Wraps video rows with their per-day section rows; loadSections is called here, before
     * loadVideoCursors closes allSectionCursor in its finally block.
     */
    protected Cursor createSectionCursor(Cursor videoCursor, Cursor allSectionCursor) {
        LocalDateSectionCursor localDateSectionCursor = new LocalDateSectionCursor(getContext(), videoCursor, allSectionCursor);
        localDateSectionCursor.loadSections();
        return localDateSectionCursor;
    }

    public Pair<Cursor, Cursor> loadVideoCursors() {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED};
        // Zero-size rows are skipped, and the same selection and sort feed the section query too,
        // so the day counts cover the same rows.
        String selection = "_size > 0";
        String sort = "date_added DESC";
        Cursor allVideoCursor = null;
        Cursor allSectionCursor = null;
        Cursor cursor = null;

        try {
            allVideoCursor = resolver.query(uri, projection, selection,
                    null, sort);
            MatrixCursor localMatrixCursor = null;
            // On API 28 and below the grouping is pushed into the selection: the provider wraps
            // the selection in parentheses, so the added text closes and reopens them, giving a
            // clause of the form (_size > 0) AND (0=0) group by (date).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // 通过查询条件直接按日期分组
                allSectionCursor = resolver.query(uri, VideoClusterColumns.GROUPED_PROJECTION,
                        selection + ") AND (0=0) group by (" + "date",
                        null, sort);
            } else {
                // Above API 28 the rows are fetched ungrouped with the same filter and sort, and
                // the loop below buckets them by calendar day.
                allSectionCursor = resolver.query(uri,
                        VideoClusterColumns.PROJECTION,
                        selection,
                        null,
                        sort);

                // 按天手动统计视频数量
                localMatrixCursor = new MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS);
                // The TreeMap orders keys by CalendarDate.compareTo, which puts newer days first,
                // so its rows come out newest day first whatever order the query returned.
                Map<CalendarDate, Object[]> date = new TreeMap<CalendarDate, Object[]>();
                Calendar calendar = Calendar.getInstance();
                KernelLog.i(TAG, "allSectionCursor.getCount()" + allSectionCursor.getCount());
                if (allSectionCursor != null) {
                    while (allSectionCursor.moveToNext()) {
                        int dateAddColumn = allSectionCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                        int dateModifyColumn = allSectionCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                        // A missing DATE_ADDED column ends the loop, keeping only the counts
                        // gathered so far.
                        if (dateAddColumn < 0) {
                            break;
                        }
                        long dateAdd = allSectionCursor.getLong(dateAddColumn);
                        KernelLog.d(TAG, "dateAdded is :" + dateAdd);
                        // The modification date is only read for logging; it plays no part in the
                        // grouping.
                        if (dateModifyColumn >= 0) {
                            long dateModify = allSectionCursor.getLong(dateModifyColumn);
                            KernelLog.d(TAG, "dateModify is :" + dateModify);
                        }
                        // 秒转换为毫秒
                        calendar.setTimeInMillis(dateAdd * 1000);
                        KernelLog.d(TAG, "year is " + calendar.get(Calendar.YEAR) + ",month is" + calendar.get(Calendar.MONTH) + "day is " + calendar.get(Calendar.DATE));
                        // Calendar months are zero-based, hence the +1; Calendar.getInstance uses
                        // the device time zone, so day boundaries follow local time.
                        CalendarDate day = new CalendarDate(calendar.get(Calendar.YEAR),
                                1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                        Object[] sectionData = date.get(day);
                        if (sectionData == null) {
                            // A new day starts as a row of year, month, day, an unpadded label
                            // such as 2023-5-3, and a count of 0 that the next line raises to 1.
                            sectionData = new Object[]{day.year, day.month, day.day, day.year + "-" + day.month + "-" + day.day, 0};
                            date.put(day, sectionData);
                        }
                        // The array is the one stored in the map, so incrementing it here updates
                        // the count the map later emits.
                        sectionData[4] = (Integer) sectionData[4] + 1;
                    }
                    for (Map.Entry entry : date.entrySet()) {
                        localMatrixCursor.addRow((Object[]) entry.getValue());
                    }
                }
            }

            // matrixCursor receives every video and filteredCursor only those not in a transfer
            // task; both use the query projection so their columns line up.
            MatrixCursor matrixCursor = new MatrixCursor(projection);
            MatrixCursor filteredCursor = new MatrixCursor(projection);
            MatrixCursor filteredSectionCursor = new MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS);
            // Paths of video transfer tasks for the current account; a video whose DATA path is in
            // this set is left out of the filtered list and its day counts.
            HashSet<String> excludedPathSet = new TransferTaskManager(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid()).getTaskPaths(FilterType.EVideo);
            if (allVideoCursor != null) {
                Map<CalendarDate, Object[]> date = new TreeMap<CalendarDate, Object[]>();
                Calendar calendar = Calendar.getInstance();
                // One retriever is reused for every file that needs a duration and is released
                // after the loop.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                while (allVideoCursor.moveToNext()) {
                    int idColumn = allVideoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int displayColumn = allVideoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    int dataColumn = allVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int sizeColumn = allVideoCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    int durationColumn = allVideoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    int dateAddColumn = allVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                    // If any projected column is missing, the loop stops and only rows copied
                    // before it are kept.
                    if (idColumn < 0 || displayColumn < 0 || dataColumn < 0 || sizeColumn < 0 || durationColumn < 0 || dateAddColumn < 0) {
                        break;
                    }
                    String id = allVideoCursor.getString(idColumn);
                    String displayName = allVideoCursor.getString(displayColumn);
                    String data = allVideoCursor.getString(dataColumn);
                    String size = allVideoCursor.getString(sizeColumn);
                    String duration = allVideoCursor.getString(durationColumn);
                    long dateAdd = allVideoCursor.getLong(dateAddColumn);

                    KernelLog.d(TAG, "id is :" + id +
                            ", title is :" + displayName + ", data is :" + data + ", size is :" + size +
                            ", duration is :" + duration  + "dateAdded is :" + dateAdd
                            );
                    // When the media store has no duration, the file is probed; any failure is
                    // logged, and the finally block turns a null or empty result into "0" so the
                    // parse below gets a number.
                    try {
                        // 媒体库中没有时长时从文件本身读取
                        if (duration == null) {
                            retr.setDataSource(data);
                            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        }
                    } catch (Exception e) {
                        KernelLog.e(TAG, " Exception for duration is :" + e.getMessage());
                    } finally {
                        if (TextUtils.isEmpty(duration)) {
                            duration = "0";
                        }
                    }
                    KernelLog.d(TAG, "duration is :" + duration);
                    // Duration is parsed as a double and rounded to a long, e.g. "1234.6" becomes
                    // 1235; a non-numeric value would throw and end the whole load in the outer
                    // catch.
                    matrixCursor.addRow(new Object[]{id,
                            displayName,
                            data,
                            size,
                            Math.round(Double.parseDouble(duration)),
                            dateAdd});
                    // 只统计不在传输任务中的视频
                    if (!excludedPathSet.contains(data) && !TextUtils.isEmpty(data)) {
                        filteredCursor.addRow(new Object[]{id,
                                displayName,
                                data,
                                size,
                                Math.round(Double.parseDouble(duration)),
                                dateAdd});
                        // Same day bucketing as above but counting only filtered videos, so the
                        // filtered section counts match the filtered rows.
                        calendar.setTimeInMillis(dateAdd * 1000);
                        CalendarDate day = new CalendarDate(calendar.get(Calendar.YEAR),
                                1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

                        Object[] sectionData = date.get(day);
                        if (sectionData == null) {
                            sectionData = new Object[]{day.year, day.month, day.day, day.year + "-" + day.month + "-" + day.day, 0};
                            date.put(day, sectionData);
                        }
                        sectionData[4] = (Integer) sectionData[4] + 1;
                    }

                }
                retr.release();
                // Entries come out in TreeMap order, newest day first.
                Iterator iter = date.entrySet().iterator();
                while (iter.hasNext()) {
                    filteredSectionCursor.addRow((Object[]) ((Map.Entry) iter.next()).getValue());
                }

                // The raw query cursor can be closed because its rows now live in matrixCursor;
                // the variable is then reused for the wrapped result.
                allVideoCursor.close();
                // The full list takes its sections from the provider's grouped cursor on API 28
                // and below, and from the hand-built table above that.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
                    allVideoCursor = createSectionCursor(matrixCursor, allSectionCursor);
                } else {
                    allVideoCursor = createSectionCursor(matrixCursor, localMatrixCursor);
                }
                // Only the full-list cursor is observed and tied to the video content URI; the
                // filtered cursor gets neither.
                observeCursor(allVideoCursor);
                allVideoCursor.setNotificationUri(resolver, uri);
                cursor = createSectionCursor(filteredCursor, filteredSectionCursor);
            } else {
                // A null query result yields a Pair of two nulls.
                allVideoCursor = null;
                cursor = null;
            }
        } catch (SQLiteException e) {
            KernelLog.w(TAG, "onLoadInBackground SQLiteException is :" + e.getMessage());
        } catch (SecurityException e) {
            KernelLog.e(TAG, "onLoadInBackground SecurityException is :" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "onLoadInBackground Exception is :" + e.getMessage());
        } finally {
            // The section source cursor is closed on every path, including the success path after
            // its sections were loaded.
            if (allSectionCursor != null) {
                allSectionCursor.close();
            }
        }
        return new Pair<Cursor, Cursor>(allVideoCursor, cursor);
    }

    /**
     * A day key with a 1-based month, used in TreeMaps through compareTo and in hashed collections
     * through matching equals and hashCode.
     */
    public static class CalendarDate implements Comparable {
        public int day;
        public int month;
        public int year;

        @Override
        public int compareTo(Object o) {
            return compareDate((CalendarDate) o);
        }

        public CalendarDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public boolean equals(Object paramObject) {
            if (paramObject != null && paramObject instanceof CalendarDate) {
                CalendarDate localCalendarDate = (CalendarDate) paramObject;
                return localCalendarDate.year == this.year && localCalendarDate.month == this.month && localCalendarDate.day == this.day;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Month and day together range from 32 to 403, a spread of 371, below the year weight
            // 373, so distinct real dates get distinct hashes and equal dates equal ones.
            return 373 * this.year + this.month * 31 + this.day;
        }

        // 日期越新排序越靠前
        public int compareDate(CalendarDate paramCalendarDate) {
            // A null argument returns -1, placing this date before it.
            if (paramCalendarDate == null) {
                return -1;
            }
            // The widest month-and-day gap, 11*31+30 = 371, stays below one year's 373, and a day
            // gap of at most 30 stays below one month's 31, so larger units always win; negating
            // puts newer dates first, e.g. 2023-5-10 against 2023-5-3 gives i = 7 and returns -7.
            int i = (this.year - paramCalendarDate.year) * 373 + (this.month - paramCalendarDate.month) * 31 + (this.day - paramCalendarDate.day);
            return -i;
        }
    }
}
