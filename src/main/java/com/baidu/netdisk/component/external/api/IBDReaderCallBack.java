/*
 * Reader event callbacks: an option click with its View and render type, history saved as a
 * string, generic JSON events, and back clicks. Option and back clicks also pass the reader
 * Activity.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONObject;

@CallbackParam("com.baidu.netdisk.bdreader.main.external.IBDReaderCallBack")
public interface IBDReaderCallBack {
    void onOptionEventClick(View optionItemId, int renderType, Activity readerActivity);
    void onSaveBookHistory(String bdreaderData);
    void bdreaderEvent(JSONObject event);
    void bdreaderBackClick(Activity readerActivity);
}
