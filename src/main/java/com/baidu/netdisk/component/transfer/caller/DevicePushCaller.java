/*
 * Forwards device-push calls to a DPCommonApiGen that the CommunicationManager proxy creates on
 * each call: starting the device list for a result, reading two extra keys, creating a push
 * presenter and looking up the online selector activity. If create returns null, the start method
 * does nothing and every getter returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;

/**
 * 设备推送接口调用
 */
public final class DevicePushCaller {

    /**
     * If no provider is created, no activity is started, so no result for requestCode ever
     * arrives.
     */
    public static void startDeviceListActivityForResult(Activity activity, int requestCode) {
        DPCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DPCommonApiGen.class);
        if (provider != null) {
            provider.startDeviceListActivityForResult(activity, requestCode);
        }
    }

    public static String getExtraKeyDeviceId() {
        DPCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DPCommonApiGen.class);
        if (provider != null) {
            return provider.getExtraKeyDeviceId();
        }
        return null;
    }

    public static String getExtraKeyUseWorkSpace() {
        DPCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DPCommonApiGen.class);
        if (provider != null) {
            return provider.getExtraKeyUseWorkSpace();
        }
        return null;
    }

    /**
     * The provider builds the presenter around the given view. A null return means no provider was
     * created, so callers must handle a missing presenter.
     */
    public static IPushToDevicePresenter createPushToDevicePresenter(IPushToDeviceView view) {
        DPCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DPCommonApiGen.class);
        if (provider != null) {
            return provider.createPushToDevicePresenter(view);
        }
        return null;
    }

    /**
     * Returns a Class object rather than an instance, which lets a caller build an explicit
     * Intent. Null means no provider was created.
     */
    public static Class<?> getOnlineDeviceSelectorActivity() {
        DPCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DPCommonApiGen.class);
        if (provider != null) {
            return provider.getOnlineDeviceSelectorActivity();
        }
        return null;
    }

    public static String getOnlineDeviceSelectorActivity2BundleFileList() {
        DPCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DPCommonApiGen.class);
        if (provider != null) {
            return provider.getOnlineDeviceSelectorActivity2BundleFileList();
        }
        return null;
    }

}
