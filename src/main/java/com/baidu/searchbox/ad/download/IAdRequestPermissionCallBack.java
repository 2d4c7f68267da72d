/*
 * Receives the outcome of a permission request as a single granted flag.
 */
package com.baidu.searchbox.ad.download;

public interface IAdRequestPermissionCallBack {
    public void onPermissionResult(boolean isGranted);
}
