/*
 * Single callback shaped like an activity result; RecycleBinExternalApiGen passes it for status
 * and restore requests.
 */
package com.baidu.netdisk.component.external.api;

import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.filesystem.external.RecycleCallback")
public interface RecycleCallback {
    void onRestoreCallback(int requestCode, int resultCode, Bundle data);
}
