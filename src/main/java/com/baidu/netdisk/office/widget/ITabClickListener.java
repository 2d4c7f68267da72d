package com.baidu.netdisk.office.widget;

/** Told which sheet tab was tapped: the names of the tab shown before and of the tapped one, and its index. */
public interface ITabClickListener {
    void onTabClick(String prior, String current, int index);
}
