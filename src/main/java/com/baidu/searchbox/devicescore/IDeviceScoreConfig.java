package com.baidu.searchbox.devicescore;

import com.baidu.pyramid.runtime.service.ServiceReference;

/**
 * The interface for configuring device score data.
 */
public interface IDeviceScoreConfig {

    /**
     * Shares the "device_score" namespace with IDeviceScore under the name "DEVICE_SCORE_CONFIG".
     */
    ServiceReference SERVICE_REFERENCE = new ServiceReference("device_score", "DEVICE_SCORE_CONFIG");
    void applyConfig(DeviceScoreConfig config);

}
