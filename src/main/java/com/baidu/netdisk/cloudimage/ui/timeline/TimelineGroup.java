/*
 * Models a timeline row that is either a header for a year and month or a group of image entries.
 * Only non-header groups get an items list; for headers items stays null.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import java.util.ArrayList;

public class TimelineGroup {
    public boolean isHeader;
    public String title;
    public ArrayList<GroupItem> items;
    public int year;
    public int month;

    public TimelineGroup(boolean isHeader,int year,int month) {
        this.isHeader = isHeader;
        this.year = year;
        this.month = month;
        if (!isHeader) {
            items=new ArrayList<>();
        }
    }

    /**
     * One image entry in a group. category is not set by the constructor and stays 0 until
     * assigned.
     */
    public static class GroupItem {

        //用于确定位置
        public int startPos;
        public String path;
        public String md5;
        public int category;
        public boolean selected;

        public GroupItem(int startPos,String path,String md5,boolean selected) {
            this.startPos=startPos;
            this.path=path;
            this.md5=md5;
            this.selected=selected;
        }
    }
}
