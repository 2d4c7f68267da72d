/*
 * Per-Activity buoy operations that BuoyManager delegates to: attach, detach, remove, show or
 * update with a JSON payload, query visibility and set an action listener.
 */
package com.baidu.searchbox.novel.operatingactivities;

import android.app.Activity;

import org.json.JSONObject;

public interface IBuoyViewController {
    void attachBuoy(Activity activity);

    void detachBuoy(Activity activity);

    void removeBuoy(Activity activity);

    boolean isBuoyShowing(Activity activity);

    void showBuoy(Activity activity, JSONObject obj);

    void updateBuoy(Activity activity, JSONObject obj);

    void setActionListener(Activity activity, IBuoyActionListenerIn listener);
}
