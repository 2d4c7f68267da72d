/*
 * Holds one activity's presenters in a concurrent map under three fixed keys, one per role.
 * Setting a role again replaces the earlier presenter, and a getter for an unset role returns
 * null.
 */
package com.baidu.netdisk.media.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PresentStore {
    private static final String activityViewPresentKey = "activity_view_present";
    private static final String videoViewPresentKey = "video_view_present";
    private static final String speedUpViewKey = "speed_up_view";

    private Map<String, IPresent> presents = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null values, so passing null to any setter throws
     * NullPointerException instead of removing the entry. In this class only clear removes
     * presenters.
     */
    private void putPresent(String key, IPresent present) {
        presents.put(key, present);
    }

    private IPresent getPresent(String key) {
        return presents.get(key);
    }

    void clear() {
        presents.clear();
    }

    void setActivityViewPresent(IPresent activityViewPresent) {
        putPresent(activityViewPresentKey, activityViewPresent);
    }

    void setVideoViewPresent(IPresent videoViewPresent) {
        putPresent(videoViewPresentKey, videoViewPresent);
    }
    void setSpeedUpView(IPresent speedUpView) {
        putPresent(speedUpViewKey, speedUpView);
    }

    IPresent getActivityViewPresent() {
        return getPresent(activityViewPresentKey);
    }

    IPresent getVideoViewPresent() {
        return getPresent(videoViewPresentKey);
    }

    IPresent getSpeedUpView() {
        return getPresent(speedUpViewKey);
    }

}
