package com.baidu.searchbox.deviceinfo;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;

/**
 * Device portrait score and rank manager
 */
public interface IDevicePortraitManager {

    /**
     * The "device_info" namespace with the name "STATIC_SCORE" identifies this service; the launch
     * speed and stickiness managers use other names in the same namespace.
     */
    ServiceReference SERVICE_REFERENCE = new ServiceReference("device_info", "STATIC_SCORE");

    /**
     * LOW_MID selects the boundary between low and mid scores, MID_HIGH the one between mid and
     * high.
     */
    enum ThresholdType {
        LOW_MID,
        MID_HIGH,
    }

    /**
     * Load new portrait info.
     *
     * @param context application context
     */
    void refreshPortrait(Context context);

    /**
     * Get a portrait score which stands for the device's current performance.
     *
     * @param context application context
     * @return the portrait score
     */
    float getPortraitScore(Context context);

    /**
     * Get the device performance rank.
     *
     * @param context application context
     * @return the rank among all devices
     */
    float getPortraitRank(Context context);

    /**
     * Get the score threshold to distinguish different performances static device.
     *
     * @param thresholdType a ThresholdType
     * @return score threshold
     */
    float getScoreThreshold(ThresholdType thresholdType);


}
