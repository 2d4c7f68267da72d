/*
 * Helper for Android versions below M, where permissions are fixed at install time.
 * isPermissionGranted always returns true and isPermissionDeclined always returns false, so
 * checkAndRequestPermissions reports each manifest permission as pre-granted and each missing one
 * through onNoPermissionInManifest. No system dialog is shown; onRequestPermissionsResult and
 * updatePermissions do nothing. The settings flow only opens the app settings and, for tag 2,
 * reports onRequestDoneBySetting.
 */
package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.kernel.log.Logger2;

import java.util.Arrays;

public class PermissionHelperUnderM extends BasePermissionHelper {
    private static final String TAG = PermissionHelperUnderM.class.getSimpleName();

    public PermissionHelperUnderM(OnPermissionCallback onPermissionCallback) {
        super(onPermissionCallback);
    }

    @Override
    public void requestPermissionsBySetting(Activity activity, String[] permissions) {
        Logger2.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        startAppSettings(activity);
    }

    @Override
    public void handleSettingsResult(Activity activity, int requestTag) {
        // No per-permission reports here, and nothing is reported for other tags or a null
        // callback.
        if (requestTag == 2 && mOnPermissionCallback != null) {
            mOnPermissionCallback.onRequestDoneBySetting();
        }
    }

    @Override
    public void updatePermissions(String[] permissions) {

    }

    @Override
    public void checkAndRequestPermissions(Activity activity, String[] permissions) {
        Logger2.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        if (mOnPermissionCallback != null) {
            mOnPermissionCallback.onClearCatch();
        }
        for (String permission : permissions) {
            if (manifestChecker.hasPermissionInManifest(permission, activity)) {
                // With isPermissionDeclined overridden below to return false, this class never
                // takes the declined branch.
                if (isPermissionDeclined(activity, permission)) {
                    if (mOnPermissionCallback != null) {
                        mOnPermissionCallback.onPermissionDeclined(new String[]{permission});
                    }
                } else {
                    if (mOnPermissionCallback != null) {
                        mOnPermissionCallback.onPermissionPreGranted(new String[]{permission});
                    }
                }
            } else {
                if (mOnPermissionCallback != null) {
                    mOnPermissionCallback.onNoPermissionInManifest(new String[]{permission});
                }
            }
        }
        // Fires on the calling thread, right after the per-permission callbacks.
        if (mOnPermissionCallback != null) {
            mOnPermissionCallback.onRequestDoneByApi();
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {

    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        return true;
    }

    @Override
    public boolean isPermissionDeclined(Context context, String permission) {
        return false;
    }

    @Override
    public boolean checkBatteryOptimizationIgnored(Context context) {
        // Returns true without asking PowerManager, so no statistics event is reported.
        return true;
    }

}
