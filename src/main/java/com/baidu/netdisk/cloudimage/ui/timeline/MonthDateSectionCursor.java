/*
 * Groups items by month instead of by day, with one section per groupCursor row. Each title shows
 * the month, plus the year when it is not the current year. The header layout is inherited from
 * DateSectionCursor: each header takes one adapter position before its items.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.HashMap;

public class MonthDateSectionCursor extends DateSectionCursor {

    private static final String TAG = "MonthDateSectionCursor";

    public MonthDateSectionCursor(Context context, Cursor c, Cursor groupCursor) {
        super(context, c, groupCursor);
    }

    @Override
    protected boolean buildSections() {
        if (!groupCursor.moveToFirst()) {
            return true;
        }
        HashMap<Integer, TimelineSection> map = new HashMap<>();
        int startIndex = 0;
        int sectionStart = 0;
        int sectionSum = 0;
        do {
            int year = Integer.parseInt(groupCursor.getString(1));
            int month = Integer.parseInt(groupCursor.getString(2));
            int count = groupCursor.getInt(4);
            // The day is passed as 0; createSection here ignores it, so mDay stays 0.
            TimelineSection section = createSection(year, month, 0, startIndex, count);
            map.put(sectionStart, section);
            sectionTitles.put(sectionStart, section.mTitle);
            startIndex += count;
            sectionStart += count + 1;
            sectionSum += count;
        } while (groupCursor.moveToNext());
        boolean success = sectionSum == getWrappedCursor().getCount();
        if (success) {
            sections.putAll(map);
        } else {
            KernelLog.d(TAG, "month sectionSum 数据不一致");
        }
        return success;
    }

    @Override
    protected TimelineSection createSection(int year, int month, int day, int startIndex, int count) {
        String title = formatMonth(mContext, year, month);
        TimelineSection section = new TimelineSection(title, startIndex, count);
        section.mYear = year;
        section.mMonth = month;
        return section;
    }


    /**
     * format month text
     *
     * @param context context
     * @param year  year
     * @param month month
     */
    public String formatMonth(Context context, int year, int month) {
        // A zero year or month gives the no-date title. For the current year only the month is
        // formatted; any other year puts the year before the month.
        if (year == 0 || month == 0) {
            return context.getString(R.string.cloudimage_timeline_cluster_no_date);
        }
        if (year == currentYear) {
            return context.getString(R.string.cloudimage_timeline_month, month);
        }
        return context.getString(R.string.cloudimage_timeline_year_month, year, month);
    }

}
