/*
 * Listens for media mounted and unmounted broadcasts on file URIs and tells a listener whether the
 * changed volume is the SD card or the internal storage. It decides this by comparing the
 * broadcast's path with the paths the DeviceStorageManager reports. Constructing the object
 * registers it with the given context at once. unregisterMonitor undoes that registration and also
 * drops the listener. On a mount the manager is refreshed before the path comparison, so the paths
 * compared are read after the volume appeared.
 */
package com.baidu.netdisk.kernel.android.util.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

/**
 * 功能：存储状态监控器
 */
public class StorageStatusMonitor extends BroadcastReceiver {

    private static final String TAG = "StorageStatusMonitor";

    private DeviceStorageManager mDeviceStorageManager;

    private StateChangeListener mStorageStateChangeCallback;

    public StorageStatusMonitor(Context context, StateChangeListener callback) {
        mDeviceStorageManager = DeviceStorageManager.getInstance(context);
        mStorageStateChangeCallback = callback;
        // Registration happens inside the constructor, so the receiver can get broadcasts as soon
        // as the object exists, before the caller holds a reference to it.
        registerMonitor(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "intent.getAction()= " + intent.getAction());

        // Only the two media actions the filter registers are handled; any other action returns
        // here.
        if (!(intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED) || intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED))) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            mDeviceStorageManager = DeviceStorageManager.refreshInstance(context); // 挂载后重新获取DeviceStorageManager。
        }

        // A path that matches neither the SD card path nor the internal storage path is dropped
        // without any callback.
        if (intent.getData().getPath().equals(mDeviceStorageManager.getSdCardPath())) {
            Logger2.i(TAG, "SD card state changed");
            if (mStorageStateChangeCallback != null) {
                mStorageStateChangeCallback.onSdCardStateChanged();
            }
        } else if (intent.getData().getPath().equals(mDeviceStorageManager.getInternalStoragePath())) {
            Logger2.i(TAG, "internal storage state changed");
            if (mStorageStateChangeCallback != null) {
                mStorageStateChangeCallback.onInternalStorageStateChanged();
            }
        }
    }

    private void registerMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry the volume path as a file URI, and an intent with data matches a
        // filter only if the filter names its scheme, so without this line neither action would be
        // received.
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
    }

    public void unregisterMonitor(Context context) {
        context.unregisterReceiver(this);
        // With the listener cleared, a broadcast already being delivered reaches no callback
        // because of the null checks in onReceive.
        mStorageStateChangeCallback = null;
    }

    public void onDestroy() {

    }

    public interface StateChangeListener {
        void onSdCardStateChanged();
        void onInternalStorageStateChanged();
    }
}
