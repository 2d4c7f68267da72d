package com.baidu.netdisk.device.devicepush.component.provider;

import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;
import com.baidu.netdisk.device.push.PushToDevice;

/**
 * The device-push module's provider for its DPCommonApiGen callers: the presenter that pushes the
 * cloud files chosen in the push picker (PickToPushFragment) to the bound device. The device is
 * reached through the push stand-in.
 */
public class DPCommonApi {

    public IPushToDevicePresenter createPushToDevicePresenter(IPushToDeviceView view) {
        return new PushToDevice(view);
    }
}
