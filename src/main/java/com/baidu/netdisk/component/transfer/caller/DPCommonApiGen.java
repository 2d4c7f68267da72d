/*
 * Gives the device-push feature's Intent extra keys, its selector Activity class and a presenter
 * factory through the named provider. A caller can then build and read Intents using the
 * provider's own keys rather than copied literals.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;

@Caller("com.baidu.netdisk.device.devicepush.component.provider.DPCommonApi")
public interface DPCommonApiGen {
    String getExtraKeyDeviceId();
    String getExtraKeyUseWorkSpace();
    /**
     * Returns a Class<?> so an explicit Intent can target the selector without a compile-time
     * reference to it.
     */
    Class<?> getOnlineDeviceSelectorActivity();
    String getOnlineDeviceSelectorActivity2BundleFileList();
    void startDeviceListActivityForResult(final Activity activity, final int resultCode);
    IPushToDevicePresenter createPushToDevicePresenter(final IPushToDeviceView view);
}
