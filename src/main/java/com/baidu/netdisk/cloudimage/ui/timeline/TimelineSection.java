/*
 * Holds the data for one timeline section: its header title, date parts, the index of its first
 * item and its item count. It also carries selection and display state that other code sets.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.text.TextUtils;

public class TimelineSection {

    public TimelineSection() {
    }


    /**
     * TimelineSection.
     *
     * @param sectionTitle section title
     */
    public TimelineSection(String sectionTitle) {
        mTitle = sectionTitle;
    }


    /**
     * TimelineSection.
     *
     * @param sectionTitle section title
     * @param start        start index
     * @param count        photo count
     */
    public TimelineSection(String sectionTitle, int start, int count) {
        mTitle = sectionTitle;
        startIndex = start;
        mCount = count;
    }

    public String mTitle;

    public int mYear;
    public int mMonth;
    public int mDay;

    /**
     * Index of the section's first item in the data cursor, counted without header rows; its items
     * run from startIndex to startIndex + mCount - 1.
     */
    public int startIndex;
    public int mCount;  //section里item的数量

    public int mSelectedCount; //已选中item的数量
    public boolean expanded;  //是否为展开的section
    public boolean allSelected;
    public int anchor;
    public String detail;
    public String subtitle;//副标题


    public String getTitle() {
        // Appends the subtitle directly, with no separator, when it is non-empty; a null or empty
        // subtitle returns the bare title.
        if (!TextUtils.isEmpty(subtitle)) {
            return mTitle + subtitle;
        } else {
            return mTitle;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The title without any subtitle.
     */
    public String getBaseTitle() {
        return mTitle;
    }

}
