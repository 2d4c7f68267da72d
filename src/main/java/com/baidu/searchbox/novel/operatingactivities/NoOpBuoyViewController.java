/*
 * Buoy controller in which every method ignores its arguments. BuoyManager installs it as its
 * controller, so attach, show, update and listener calls made through the manager have no visible
 * effect.
 */
package com.baidu.searchbox.novel.operatingactivities;

import android.app.Activity;

import org.json.JSONObject;

public class NoOpBuoyViewController implements IBuoyViewController {
    @Override
    public void attachBuoy(Activity activity) {
    }

    @Override
    public void detachBuoy(Activity activity) {
    }

    @Override
    public void removeBuoy(Activity activity) {
    }

    @Override
    public boolean isBuoyShowing(Activity activity) {
        // Fixed at false, so BuoyManager reports no buoy showing for any Activity.
        return false;
    }

    @Override
    public void showBuoy(Activity activity, JSONObject obj) {
    }

    @Override
    public void updateBuoy(Activity activity, JSONObject obj) {
    }

    @Override
    public void setActionListener(Activity activity, IBuoyActionListenerIn listener) {
    }
}
