/*
 * Permission and privilege calls for the provider named in @Caller. They cover checks and requests
 * for storage, camera and grouped permissions, a file recovery state query, business web pages,
 * and an incentive video result dialog.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

/**
 * 封装权限相关的类
 */
@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {

    boolean isPermissionStorageAndCameraGranted(Activity activity);

    /**
     * Returns a boolean, unlike requestPermissionPresenterBasePermissions, which returns nothing.
     */
    boolean requestPermissionStorageAndCamera(Activity activity);

    void requestPermissionPresenterBasePermissions(Activity activity);

    boolean isPermissionGroupPermission(Activity activity);

    boolean isPermissionPresenterPermissionDeclined(Activity activity);

    /**
     * Takes an array of permission names and a requestCode, in the shape of an Android runtime
     * permission request.
     */
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);

    /**
     * The result arrives as a ProductCluster through observer rather than as a return value.
     */
    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer,  boolean reason);

    void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);

    void startIncentiveVideoResultDialog(Activity context, IncentiveSuccessDialogClickListener callback, String title, String description, boolean isOpenMember, String buttonText, int stage,int position);

    boolean isStoragePermissionGranted(Activity activity);

    int getPrivilegeChangedGuideResultClose();

    /**
     * Returns an Intent for the business web page instead of starting it.
     */
    Intent getBusinessWebActivityIntent(Context context, String url);
}
