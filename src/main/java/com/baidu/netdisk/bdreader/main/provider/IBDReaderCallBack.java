/*
 * Declares the same four reader callbacks as the external interface; BDReaderHelper stores and
 * dispatches listeners of this type.
 */
package com.baidu.netdisk.bdreader.main.provider;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public interface IBDReaderCallBack {
    void bdreaderBackClick(Activity activity);

    void bdreaderEvent(JSONObject jsonObject);

    void onOptionEventClick(View view, int type, Activity mActivity);

    void onSaveBookHistory(String history);
}
