/*
 * Declares permission checks and requests for an Activity, business web page starts, an incentive
 * result dialog and a file recovery service query. The is-methods return their answer as a
 * boolean. getFileRecoveryServiceState returns nothing and hands its ProductCluster to an androidx
 * Observer instead.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {
    boolean isStoragePermissionGranted(Activity activity);
    boolean isPermissionStorageAndCameraGranted(Activity activity);
    boolean requestPermissionStorageAndCamera(Activity activity);
    int getPrivilegeChangedGuideResultClose();
    boolean isPermissionPresenterPermissionDeclined(Activity activity);
    void requestPermissionPresenterBasePermissions(Activity activity);
    void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);
    /**
     * dialogType and uploadSuccessCount are adjacent ints, and title, message and button are all
     * Strings, so swapping any of these still compiles.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener, String title, String message, boolean isOpen, String button, int dialogType, int uploadSuccessCount);
    /**
     * No value is returned; the ProductCluster reaches the caller only through the Observer, and
     * forceRequest is passed as given.
     */
    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> productClusterObserver, boolean forceRequest);
    boolean isPermissionGroupPermission(Activity activity);
    Intent getBusinessWebActivityIntent(Context context, String url);
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);
}
