/*
 * Callback contract a host implements to receive the reader's back presses, JSON events,
 * option-menu clicks and saved reading history.
 */
package com.baidu.netdisk.bdreader.main.external;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public interface IBDReaderCallBack {
    void bdreaderBackClick(Activity activity);

    void bdreaderEvent(JSONObject jsonObject);

    void onOptionEventClick(View view, int type, Activity mActivity);

    void onSaveBookHistory(String history);
}
