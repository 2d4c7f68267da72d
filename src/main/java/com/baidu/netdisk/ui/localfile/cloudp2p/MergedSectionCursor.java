/*
 * Builds the section table for a timeline by walking a group cursor whose rows hold year, month,
 * day, label and item count, one row per section in display order. Each section is stored under
 * its position in a flat list that has one header row before each group of items. Each section is
 * created from the number of items before it and its own item count.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudimage.ui.timeline.BaseSectionCursor;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineSection;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.HashMap;

/**
 * 根据分组游标(年、月、日、数量)按日期生成时间轴分段
 */
public class MergedSectionCursor extends BaseSectionCursor {

    public static final String TAG = "LocalDateSectionCursor";

    /**
     * Constructor for MergedSectionCursor.
     *
     * @param context      Context to use.
     * @param baseCursor   The cursor to create the sections from.
     * @param groupsCursor The cursor storing the sections and number of images in each section.
     */
    public MergedSectionCursor(final Context context, final Cursor baseCursor, final Cursor groupsCursor) {
        super(context, baseCursor, groupsCursor);
    }

    @Override
    public boolean loadSections() {
        HashMap<Integer, TimelineSection> sections = new HashMap<Integer, TimelineSection>();
        int countAll = 0;
        int sectionAll = 0;
        // Example: groups of 3 and 2 items give a section at key 0 starting at item 0, then one at
        // key 4 (three items plus one header) starting at item 3; sectionAll ends at 7.
        while (groupCursor.moveToNext()) {
            int year = parseCount(groupCursor.getString(0));
            int month = parseCount(groupCursor.getString(1));
            int day = parseCount(groupCursor.getString(2));
            int countInSection = groupCursor.getInt(4);
            TimelineSection section = createSection(year, month, day, countAll, countInSection);
            sections.put(sectionAll, section);
            countAll += countInSection;
            sectionAll += countInSection + 1;
        }
        // Sections are gathered locally and added to the inherited map only after the whole group
        // cursor has been read; entries under other keys are kept.
        this.sections.putAll(sections);
        return true;
    }

    /**
     * Returns 0 for null or empty text, and also, after logging, for text that is not an integer.
     */
    private int parseCount(String strCount) {
        int count = 0;
        if (TextUtils.isEmpty(strCount)) {
            return 0;
        }
        try {
            count = Integer.parseInt(strCount);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return count;
    }

}
