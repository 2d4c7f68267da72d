/*
 * Scanning stub: scanCode reports failure at once through the callback and does nothing when the
 * callback is null.
 */
package com.baidu.swan.scan;

import android.content.Context;

import com.baidu.swan.apps.barcode.IScanResultCallback;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppScanCode;

public class ScanCodeDefault implements ISwanAppScanCode {

    protected static final boolean DEBUG = com.baidu.swan.apps.AppConfig.DEBUG;
    protected static final String TAG = "ScanCode";

    private static final String scanResultKey = "SCAN_RESULT";
    private static final String scanResultFormatKey = "SCAN_RESULT_FORMAT";

    @Override
    public void scanCode(Context context, final IScanResultCallback callback) {
        // The failure is delivered synchronously on the caller's thread, before scanCode returns.
        if (callback != null) {
            callback.onFailed();
        }
    }
}
