/*
 * Declares the callback passed to the recycle-bin status query. Results arrive as a request code,
 * a result code and a Bundle.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.component.recyclebin.provider.RBRecycleCallback")
public interface RBRecycleCallback {
    /**
     * restore callback
     */
    public void onRestoreCallback(int requestCode,int resultCode,Bundle data);
}
