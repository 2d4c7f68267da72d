/*
 * Callback shape named by string in the annotation. Reader events arrive as an fsId string, a
 * clicked view with its type and activity, a bare activity, or a JSON object.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.bdreader.main.provider.IBDReaderCallBack")
public interface IBDReaderCallBack {
    void onSaveBookHistory(java.lang.String fsId);
    void onOptionEventClick(android.view.View view, int type, android.app.Activity activity);
    void bdreaderBackClick(android.app.Activity activity);
    void bdreaderEvent(org.json.JSONObject json);
}
