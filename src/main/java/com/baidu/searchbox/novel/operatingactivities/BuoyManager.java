/*
 * Singleton front for a floating buoy view: each public method forwards its Activity, and any JSON
 * payload, to the controller field, and skips the call when that field is null. The constructor's
 * init sets the controller to a NoOpBuoyViewController, so every call here does nothing and
 * isBuoyShowing returns false.
 */
package com.baidu.searchbox.novel.operatingactivities;

import android.app.Activity;

import org.json.JSONObject;

public class BuoyManager {
    NoOpBuoyViewController controller;

    /**
     * The instance is built when getInstance first touches this holder, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static BuoyManager INSTANCE = new BuoyManager();
    }

    private BuoyManager() {
        init();
    }

    private void init() {
        if (controller == null) {
            controller = new NoOpBuoyViewController();
        }
    }

    public static BuoyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void attachBuoy(Activity activity) {
        if (controller != null) {
            controller.attachBuoy(activity);
        }
    }

    public void detachBuoy(Activity activity) {
        if (controller != null) {
            controller.detachBuoy(activity);
        }
    }

    public void removeBuoy(Activity activity) {
        if (controller != null) {
            controller.removeBuoy(activity);
        }
    }

    public void showBuoy(Activity activity, JSONObject obj) {
        if (controller != null) {
            controller.showBuoy(activity, obj);
        }
    }

    public boolean isBuoyShowing(Activity activity) {
        return (controller != null) && controller.isBuoyShowing(activity);
    }

    public void updateBuoy(Activity activity, JSONObject obj) {
        if (controller != null) {
            controller.updateBuoy(activity, obj);
        }
    }

    public void setActionListener(Activity activity, IBuoyActionListenerIn listener) {
        if (controller != null) {
            controller.setActionListener(activity, listener);
        }
    }
}
