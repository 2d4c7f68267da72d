package com.baidu.searchbox.deviceinfo;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;

/**
 * Calculate scores of all related scene
 */
public interface IStickinessScoreManager {

    /**
     * Shares the "device_info" namespace with the other device managers under the name
     * "STICKINESS_SCORE".
     */
    ServiceReference SERVICE_REFERENCE = new ServiceReference("device_info", "STICKINESS_SCORE");

    /**
     * Whether stickiness is enabled.
     *
     * @param context application context.
     * @return whether stickiness is enabled
     */
    boolean isStickinessEnabled(Context context);

    /**
     * Get the sticky score.
     *
     * @param defaultValue default value
     * @return a float score
     */
    float getStickinessScore(String defaultValue);


}
