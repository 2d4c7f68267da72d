package com.baidu.netdisk.permission;

/**
 * What a permission helper reports of one request: each permission's outcome, then that the
 * request through the system (api) or through the app's settings page is done.
 */
public interface OnPermissionCallback {

    void onClearCatch();

    void onPermissionGranted(String[] permissions);

    void onPermissionDeclined(String[] permissions);

    void onPermissionPreGranted(String[] permissions);

    void onPermissionReallyDeclined(String[] permissions);

    void onNoPermissionInManifest(String[] permissions);

    void onRequestDoneByApi();

    void onRequestDoneBySetting();
}
