/*
 * Groups permission checks and requests, business web pages, an incentive dialog and a
 * recovery-service lookup on the provider named in @Caller. Each boolean method here takes an
 * Activity. getFileRecoveryServiceState returns nothing and delivers a ProductCluster to an
 * Observer tied to a FragmentActivity.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

@Caller(value = "com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {

    int getPrivilegeChangedGuideResultClose();

    boolean isPermissionPresenterPermissionDeclined(Activity activity);

    void requestPermissionPresenterBasePermissions(Activity activity);

    boolean isPermissionGroupPermission(Activity activity);

    Intent getBusinessWebActivityIntent(Context context, String url);

    void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);

    /**
     * title, subTitle and time are Strings, while storageSize and type are ints; clicks go to the
     * supplied listener.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener clickListener, String title, String subTitle, boolean isIncentive, String time, int storageSize, int type);

    boolean requestPermissionStorageAndCamera(Activity activity);

    boolean isStoragePermissionGranted(Activity activity);

    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer, boolean preLoad);

    boolean isPermissionStorageAndCameraGranted(Activity activity);

    /**
     * permissions is an array, so one call can cover several permission names under a single
     * requestCode.
     */
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);
}
