/*
 * Declares the presenter call that pushes a list of file records to the device with a given ID,
 * with an isNdScanPush flag.
 */
package com.baidu.netdisk.device.devicepush.ui;

import com.baidu.netdisk.device.devicepush.network.model.PublishFileInfoBean;

import java.util.ArrayList;

public interface IPushToDevicePresenter {

    /**
     * 推送数据到设备
     * @param deviceId 设备ID
     * @param fileInfoBeans 需要推送到设备的文件列表对象
     */
    void pushToDevice(String deviceId, ArrayList<PublishFileInfoBean> fileInfoBeans, boolean isNdScanPush);
}
