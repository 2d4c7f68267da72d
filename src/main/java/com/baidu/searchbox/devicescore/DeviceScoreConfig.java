package com.baidu.searchbox.devicescore;

/**
 * The data class for configuring device score data.
 */
public class DeviceScoreConfig {

    /**
     * Plain public fields with no range check; each stays 0 until set, and nothing here keeps low
     * below mid.
     */
    public float lowThreshold;
    public float midThreshold;

    @Override
    public String toString() {
        return "DeviceScoreConfig{" +
                "lowThreshold=" + lowThreshold +
                ", midThreshold=" + midThreshold +
                '}';
    }
}
