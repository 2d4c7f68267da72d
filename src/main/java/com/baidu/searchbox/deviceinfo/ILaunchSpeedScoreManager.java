package com.baidu.searchbox.deviceinfo;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;

/**
 * Record dynamic launch speed of the application.
 */
public interface ILaunchSpeedScoreManager {

    /**
     * Same "device_info" namespace as the portrait and stickiness managers, told apart by the name
     * "LAUNCH_SPEED_SCORE".
     */
    ServiceReference SERVICE_REFERENCE = new ServiceReference("device_info", "LAUNCH_SPEED_SCORE");

    /**
     * Record launch speed of this time.
     *
     * @param context     An application context
     * @param launchStart When will the app start to be launched
     * @param launchEnd   When will the app end to be launched, i.e., the time point for the first page of the app to appear.
     */
    void recordLaunchSpeed(Context context, long launchStart, long launchEnd);

    /**
     * Get the launch speed score.
     *
     * @return launch speed score
     */
    float getLaunchSpeedScore();

}
