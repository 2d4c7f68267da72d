/*
 * Keeps one PresentStore per Activity in a static concurrent map, so code holding only an Activity
 * can reach that screen's activity-view, video-view and speed-up presenters. Setters create the
 * store on first use. Getters return null when the activity has no store yet, and otherwise cast
 * the stored IPresent to the role's interface. Callers must therefore store a presenter of the
 * matching type, or the getter throws ClassCastException. The map keeps each Activity reference
 * until release is called for it.
 */
package com.baidu.netdisk.media.common;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PresentManager {
    private static Map<Activity, PresentStore> presentStores = new ConcurrentHashMap<>();

    public static void setActivityViewPresent(Activity activity, IPresent activityViewPresent) {
        getOrCreateStore(activity).setActivityViewPresent(activityViewPresent);
    }

    public static void setVideoViewPresent(Activity activity, IPresent videoViewPresent) {
        getOrCreateStore(activity).setVideoViewPresent(videoViewPresent);
    }

    public static void setSpeedUpView(Activity activity, IPresent speedUpView) {
        getOrCreateStore(activity).setSpeedUpView(speedUpView);
    }

    public static IActivtyViewPresent getActivityViewPresent(Activity activity) {
        return (getStore(activity) != null) ? (IActivtyViewPresent)(getStore(activity).getActivityViewPresent()) : null;
    }

    public static IVideoViewPresent getVideoViewPresent(Activity activity) {
        return (getStore(activity) != null) ? (IVideoViewPresent) (getStore(activity).getVideoViewPresent()) : null;
    }

    public static com.baidu.netdisk.media.speedup.SpeedUpPresent getSpeedUpView(Activity activity) {
        return (getStore(activity) != null) ? (com.baidu.netdisk.media.speedup.SpeedUpPresent) (getStore(activity).getSpeedUpView()) : null;
    }

    /**
     * Empties the store and then removes the mapping. Later getters return null and later setters
     * start a fresh store.
     */
    public static void release(Activity activity) {
        if (getStore(activity) != null) {
            getStore(activity).clear();
            presentStores.remove(activity);
        }
    }

    /**
     * Inserts a new store only when none is mapped, then returns whatever store is mapped after
     * that.
     */
    private static PresentStore getOrCreateStore(Activity activity) {
        if (presentStores.get(activity)==null) {
            presentStores.put(activity, new PresentStore());
        }
        return presentStores.get(activity);
    }

    private static PresentStore getStore(Activity activity) {
        return presentStores.get(activity);
    }
}
