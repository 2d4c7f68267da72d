package com.baidu.netdisk.device.push;

import com.baidu.netdisk.device.devicepush.network.model.PublishFileInfoBean;
import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.util.ToastUtils2;

import java.util.ArrayList;

/**
 * Stand-in for pushing cloud files to a bound device (a device: the user's computer or television,
 * which opens the files it is sent). No device is reached here, so a push tells the user so and the
 * choice stays; the view never hears a success.
 */
public class PushToDevice implements IPushToDevicePresenter {

    private final IPushToDeviceView mView;

    public PushToDevice(IPushToDeviceView view) {
        mView = view;
    }

    @Override
    public void pushToDevice(String deviceId, ArrayList<PublishFileInfoBean> fileInfoBeans, boolean isNdScanPush) {
        if (mView.getActivity() != null && !fileInfoBeans.isEmpty()) {
            ToastUtils2.showToast(mView.getActivity(), R.string.push_to_device_unreached);
        }
    }
}
