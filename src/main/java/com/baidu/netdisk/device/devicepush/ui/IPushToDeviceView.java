/*
 * Declares the view callback a pushing screen receives once a push to a device succeeds.
 */
package com.baidu.netdisk.device.devicepush.ui;

import com.baidu.netdisk.ui.view.IBaseView;

public interface IPushToDeviceView extends IBaseView {

    void onPushSuccess();

}
