package com.baidu.searchbox.devicescore;

/**
 * Key of param map
 *
 */
public interface ParamKeys {

    /**
     * Key under which ScoreMetaDataFactory stores the launch start timestamp, boxed as a Long, in
     * ScoreMetaData.params.
     */
    String LAUNCH_SPEED_TS_KEY = "KEY_LAUNCH_SPEED_LAUNCH_TS";

}
