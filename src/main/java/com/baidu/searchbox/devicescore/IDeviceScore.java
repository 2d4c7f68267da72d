package com.baidu.searchbox.devicescore;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;

/**
 * This interface provide an entrance to get device scores.
 */
public interface IDeviceScore {

    /**
     * Values returned by getScoreLevel; they rise with the tier, so LOW is 1, MID is 2 and HIGH is
     * 3.
     */
    int LEVEL_LOW = 1;
    int LEVEL_MID = 2;
    int LEVEL_HIGH = 3;

    /**
     * Type string for getScoreByType; ScoreMetaDataFactory also writes it into ScoreMetaData.type
     * for launch speed data.
     */
    String TYPE_LAUNCH_SPEED = "LAUNCH_SPEED";

    /**
     * The "device_score" namespace is separate from "device_info"; the config and collect services
     * share it under their own names.
     */
    ServiceReference SERVICE_REFERENCE = new ServiceReference("device_score", "DEVICE_SCORE");


    /**
     * Get different device scores classified by specified type
     * @param context a context
     * @param deviceScoreType the specified type
     * @return score value
     */
    float getScoreByType(Context context, String deviceScoreType);

    /**
     * Get the total device score
     * @param context a context
     * @return score value
     */
    float getTotalScore(Context context);

    /**
     * Get the launch speed device score
     * @param context a context
     * @return score value
     */
    float getLaunchScore(Context context);

    /**
     * Get the stickiness device score
     * @param context a context
     * @return score value
     */
    float getStickinessScore(Context context);

    /**
     * Get the device score's classification level, such as {@link #LEVEL_HIGH}, {@link #LEVEL_MID},
     * and {@link #LEVEL_LOW}.
     * @param context a context
     * @return level value
     */
    int getScoreLevel(Context context);

    /**
     * Refresh the device score
     * @param context a context
     */
    void refreshScore(Context context);

}
