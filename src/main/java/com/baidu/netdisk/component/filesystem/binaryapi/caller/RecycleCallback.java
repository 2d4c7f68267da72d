/*
 * Has one method that receives two ints and a Bundle after a restore. The @CallbackParam value
 * names a class in the external package.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.RecycleCallback")
public interface RecycleCallback {

	void onRestoreCallback(int success, int fail, Bundle resultArgs);
}
