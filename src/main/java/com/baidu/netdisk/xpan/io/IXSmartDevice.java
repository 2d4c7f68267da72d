/*
 * Declares a single call that sends the given file paths to a device and reports the result
 * through the ResultReceiver.
 */
package com.baidu.netdisk.xpan.io;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.List;

public interface IXSmartDevice {

    void sendToDevice(Context context, ResultReceiver receiver, String remoteServicePath, String sign, String filePaths, List<Long> time);
}
