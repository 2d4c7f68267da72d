package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;

/**
 * Asks for runtime permissions, from the system or through the app's settings page, and answers
 * which of them the app holds (PermissionHelperFactory picks the one for the system version).
 */
public interface IPermissionHelper {

    /** Asks the system for the permissions not granted yet. */
    void requestPermissions(Activity activity, String[] permissions);

    /** Where the system can't ask: the app's settings page. */
    void requestPermissionsFallback(Activity activity, String[] permissions);

    void requestPermissionsBySetting(Activity activity, String[] permissions);

    void checkAndRequestPermissions(Activity activity, String[] permissions);

    /** Keeps the permissions of this request, checked again on the return from settings. */
    void saveRequestPermissions(String[] permissions);

    void updatePermissions(String[] permissions);

    void onActivityResult(Activity activity, int requestCode);

    void handleSettingsResult(Activity activity, int requestTag);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean isPermissionGranted(Context context, String permission);

    boolean isPermissionDeclined(Context context, String permission);

    boolean isAllPermissionGranted(Context context, String[] permissions);

    boolean shouldShowRationale(Context context, String permission);

    String[] getNeedRequestPermissions(Context context, String[] permissions);

    String[] getGrantedPermissions(Context context, String[] permissions);

    boolean checkBatteryOptimizationIgnored(Context context);
}
