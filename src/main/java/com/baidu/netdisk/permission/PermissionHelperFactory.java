/*
 * Picks the helper by API level: PermissionHelperOnM on Android M (23) and above,
 * PermissionHelperUnderM below it; the no-argument form passes a null callback, which both helpers
 * check before each call.
 */
package com.baidu.netdisk.permission;

import android.os.Build;

public class PermissionHelperFactory {
    private static final String TAG = PermissionHelperFactory.class.getSimpleName();

    public static IPermissionHelper create(OnPermissionCallback onPermissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new PermissionHelperOnM(onPermissionCallback);
        } else {
            return new PermissionHelperUnderM(onPermissionCallback);
        }
    }

    public static IPermissionHelper create() {
        return create(null);
    }
}
