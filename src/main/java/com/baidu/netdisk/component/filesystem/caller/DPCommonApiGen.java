/*
 * Declares device-push helpers: an activity class getter, starting a device list with a request
 * code, String keys for extras, and a factory building an IPushToDevicePresenter from an
 * IPushToDeviceView.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.device.devicepush.component.provider.DPCommonApi")
public interface DPCommonApiGen {

    Class<?> getOnlineDeviceSelectorActivity();

    /**
     * The int requestCode identifies this launch to the calling Activity.
     */
    void startDeviceListActivityForResult(Activity activity, int requestCode);

    String getExtraKeyDeviceId();

    String getExtraKeyUseWorkSpace();

    String getOnlineDeviceSelectorActivity2BundleFileList();

    IPushToDevicePresenter createPushToDevicePresenter(IPushToDeviceView iPushToDeviceView);
}
