package com.baidu.netdisk.xpan.device;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.xpan.io.IXSmartDevice;

import java.util.List;

/**
 * Stand-in for the smart-device service (a device: speakers and screens that take files from the
 * cloud drive through a scanned code), which the app looks up as "smart_device_service". No device
 * is reached here, so every send fails as an unreachable one does: a network failure with none of
 * the files sent.
 */
public class XSmartDevice implements IXSmartDevice {

    @Override
    public void sendToDevice(Context context, ResultReceiver receiver, String bduss, String uid, String uuid, List<Long> fileIds) {
        Bundle result = new Bundle();
        result.putBoolean(BaseExtras.ERROR_NETWORK, true);
        result.putInt(BaseExtras.RESULT_SUCCESS, 0);
        result.putInt(BaseExtras.RESULT_FAILED, fileIds.size());
        receiver.send(BaseStatus.FAILED, result);
    }
}
