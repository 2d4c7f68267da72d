package com.baidu.netdisk.transfer.transmitter.statuscallback;

/**
 * Told whether adding download tasks went ahead (after the mobile-data or permission prompt) or
 * was cancelled.
 */
public interface ITaskStateCallback {

    void onStart();

    void onCancel();
}
