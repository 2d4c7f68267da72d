package com.baidu.searchbox.devicescore;

import java.util.Map;

/**
 * The main data class for device score
 * <p>
 * used for record the meta data collected, such as launch timestamp,
 * etc which finally to calculate the device score
 */

public class ScoreMetaData {

    public String type;
    /**
     * Values are untyped; each type sets its own keys, such as LAUNCH_SPEED_TS_KEY holding a Long.
     */
    public Map<String, Object> params;

    @Override
    public String toString() {
        return "ScoreMetaData{" +
                "type='" + type + '\'' +
                ", params=" + params +
                '}';
    }
}
