/*
 * Groups a photo cursor into day sections for a timeline list. loadSections builds one section per
 * row of groupCursor, which holds year, month and day as strings in columns 1 to 3 and an item
 * count in column 4. It keeps those sections only if the counts add up to the item cursor's size;
 * otherwise buildSectionsFast derives them by walking the item cursor's date columns 7 to 9. Each
 * section is keyed by the adapter position of its header, and createSection and formatDate give it
 * its title. currentYear, fixed at construction, decides whether a title shows the year.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class DateSectionCursor extends SectionCursor<TimelineSection> {

    private static final String TAG = "DateSectionCursor";
    protected int currentYear;
    protected Cursor groupCursor;
    protected Context mContext;
    private static final int MAX_ITEM_COUNT = 50000;

    private List<ImageLoadRequest> paths = new ArrayList<>();

    /**
     * Replaces the held entries with the given ones, copying them into this object's own list; a
     * null argument leaves the current list unchanged.
     */
    public void setPaths(List<ImageLoadRequest> paths){
        if (paths != null) {
            this.paths.clear();
            this.paths.addAll(paths);
        }
    }

    /**
     * Returns the internal list itself, so changes the caller makes show through.
     */
    public List<ImageLoadRequest> getPaths() {
        return paths;
    }

    public DateSectionCursor(Context context, Cursor c, Cursor groupCursor) {
        super(c);
        mContext = context;
        this.groupCursor = groupCursor;
        // The year is read once here, so a cursor kept past New Year still treats the old year as
        // current.
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        currentYear = ca.get(Calendar.YEAR);
    }


    /**
     * Returns false when no groupCursor was supplied, and sections and titles then stay as they
     * were.
     */
    public boolean loadSections() {
        if (groupCursor != null) {
            return buildSections();
        }
        return false;
    }

    protected boolean buildSections() {
        // An empty groupCursor counts as success and adds no sections.
        if (!groupCursor.moveToFirst()) {
            return true;
        }
        HashMap<Integer, TimelineSection> map = new HashMap<>();
        int startIndex = 0;
        int sectionStart = 0;
        int sectionSum = 0;
        // Each header takes one adapter slot before its items. For example, groups of 3 and 2
        // items get headers at 0 and 4, with startIndex 0 and 3, and their items sit at adapter
        // positions 1 to 3 and 5 to 6.
        do {
            // The date parts arrive as strings and are parsed; a non-numeric value throws
            // NumberFormatException, which is not caught here.
            int year = Integer.parseInt(groupCursor.getString(1));
            int month = Integer.parseInt(groupCursor.getString(2));
            int day = Integer.parseInt(groupCursor.getString(3));
            int count = groupCursor.getInt(4);
            TimelineSection section = createSection(year, month, day, startIndex, count);
            map.put(sectionStart, section);
            sectionTitles.put(sectionStart, section.mTitle);
            startIndex += count;
            sectionStart += count + 1;
            sectionSum += count;
        } while (groupCursor.moveToNext());
        // Sections are stored only when the group counts total the item cursor's row count, so no
        // header points past the data.
        boolean success = sectionSum == getWrappedCursor().getCount();
        if (success) {
            sections.putAll(map);
            KernelLog.d(TAG, "数据一致");
        } else {
            KernelLog.d(TAG, " 数据不一致");
            // canBuildSections returns true, so a mismatch always leads to a rebuild from the item
            // rows and the call reports success.
            if (canBuildSections(getWrappedCursor().getCount())) {
                buildSectionsFast();
                success = true;
            }
        }
        return success;
    }

    /**
     * Derives sections from consecutive rows of the wrapped item cursor. A new section starts
     * whenever year, month or day (int columns 7, 8 and 9) differs from the previous row, so each
     * day forms one section only if the rows are ordered by date. For example, dates A, A, B give
     * section A at key 0 (startIndex 0, count 2) and section B at key 3 (startIndex 2, count 1).
     */
    protected void buildSectionsFast() {
        HashMap<Integer, TimelineSection> map = new HashMap<>();
        Cursor cursor = getWrappedCursor();
        if (!cursor.moveToFirst()) {
            return;
        }
        int startIndex = 0;
        int sectionStart = 0;
        int sectionCount = 0;
        // The -1 markers let the first row join the first section instead of closing an empty one.
        int lastYear = -1;
        int lastMonth = -1;
        int lastDay = -1;
        boolean hasValidCursor = true;
        int cursorPosition = 0;
        do {
            boolean sameDate = false;
            int nextYear = 0;
            int nextMonth = 0;
            int nextDay = 0;
            if(hasValidCursor){
                nextYear = cursor.getInt(7);
                nextMonth = cursor.getInt(8);
                nextDay = cursor.getInt(9);
                sameDate = (nextYear == lastYear && nextMonth == lastMonth && nextDay == lastDay)
                        || (lastMonth == -1 && lastYear == -1 && lastDay == -1);
                if (sameDate) {
                    sectionCount++;
                }
            }
            // add last section, moveToPosition returns false once the position passes the end of the wrapped cursor
            if (!sameDate || !hasValidCursor) {
                // The section closed here carries the previous row's date, which lastYear,
                // lastMonth and lastDay still hold.
                TimelineSection section = createSection(lastYear, lastMonth, lastDay, startIndex, sectionCount);
                map.put(sectionStart, section);
                sectionTitles.put(sectionStart, section.mTitle);
                startIndex += sectionCount;
                sectionStart+= (sectionCount + 1);
                if (!hasValidCursor) {
                    break;
                }
                // The row that broke the date run becomes the first item of the next section.
                sectionCount = 1;
            }
            // Moves the raw wrapped cursor, not this SectionCursor, so cursorPosition counts item
            // rows without headers.
            hasValidCursor = cursor.moveToPosition(++cursorPosition);
            lastYear = nextYear;
            lastMonth = nextMonth;
            lastDay = nextDay;
        } while (true);
        sections.putAll(map);
    }


    private boolean canBuildSections(int totalCount) {
        return true;
    }

    /**
     * Builds a section titled with the formatted date and records year, month and day on it.
     */
    protected TimelineSection createSection(int year, int month, int day, int startIndex, int count) {
        String title = formatDate(mContext, year, month, day);
        TimelineSection section = new TimelineSection(title, startIndex, count);
        section.mYear = year;
        section.mMonth = month;
        section.mDay = day;
        return section;
    }

    /**
     * 格式化日期.
     *
     * @param context
     * @param year
     * @param month
     * @param day
     */
    public String formatDate(Context context, int year, int month, int day) {
        // Any zero date part yields the no-date title, so rows without a date gather under one
        // label.
        if (year == 0 || month == 0 || day == 0) {
            return context.getString(R.string.cloudimage_timeline_cluster_no_date);
        }
        Calendar ca = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 is set as 2; only the weekday name is taken
        // from this calendar.
        ca.set(year, month - 1, day);
        String dayofWeek = DateUtils.getDayOfWeekName(ca.get(Calendar.DAY_OF_WEEK));
        if (year == currentYear) {
            return context.getString(R.string.cloudimage_timeline_cluster_date, month, day, dayofWeek);
        }
        return context.getString(R.string.cloudimage_timeline_cluster_date_with_year, year, month, day, dayofWeek);
    }

    @Override
    public int countSectionsUpTo(int position) {
        int section = 0;
        Set<Integer> keySet = sections.keySet();

        for (Integer key : keySet) {
            section++;
            TimelineSection timelineSection = sections.get(key);
            if (timelineSection.startIndex <= position
                    && position < (timelineSection.startIndex + timelineSection.mCount)){
                break;
            }
        }
        return position + section;
    }

    @Override
    public TimelineSection loadItem(int position) {
        return loadDateSection(position);
    }

    public TimelineSection loadDateSection(int sectionIndex){
        return null;
    }

}
