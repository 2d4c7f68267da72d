/*
 * Declares the host's code-scanning hook, which delivers its result through IScanResultCallback.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

import com.baidu.swan.apps.barcode.IScanResultCallback;

public interface ISwanAppScanCode {

    void scanCode(Context context, IScanResultCallback callback);

}
