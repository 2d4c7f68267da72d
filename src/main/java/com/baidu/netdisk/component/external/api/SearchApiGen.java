/*
 * Starts a search from an Activity; searchInTimeLine adds a timelineFrom string besides the from
 * tag.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.external.SearchApi")
public interface SearchApiGen {
    void search(Activity context, String from);
    void searchInTimeLine(Activity context, String timelineFrom, String from);
}
