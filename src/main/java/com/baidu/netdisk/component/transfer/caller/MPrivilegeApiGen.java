package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

/**
 * MPrivilegeApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#requestPermissionPresenterBasePermissions */
    void requestPermissionPresenterBasePermissions(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#isPermissionPresenterPermissionDeclined */
    boolean isPermissionPresenterPermissionDeclined(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#isPermissionStorageAndCameraGranted */
    boolean isPermissionStorageAndCameraGranted(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#requestPermissionStorageAndCamera */
    boolean requestPermissionStorageAndCamera(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#isPermissionGroupPermission */
    boolean isPermissionGroupPermission(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#isStoragePermissionGranted */
    boolean isStoragePermissionGranted(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#requestPermission */
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#getBusinessWebActivityIntent */
    Intent getBusinessWebActivityIntent(Context context, String url);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#startBusinessWebActivityForResult */
    void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#startIncentiveVideoResultDialog */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener, String title, String message, boolean cancelable, String btn, int amount, int unit);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#getFileRecoveryServiceState */
    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer, boolean isForce);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MPrivilegeApi#getPrivilegeChangedGuideResultClose */
    int getPrivilegeChangedGuideResultClose();
}
