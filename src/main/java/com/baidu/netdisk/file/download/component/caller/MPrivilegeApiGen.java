/*
 * Declares privilege and permission calls bound through @Caller. The service-state query returns
 * nothing and hands its ProductCluster to an AndroidX Observer. The web-activity pair either
 * returns an Intent or starts the screen for a result. Each permission method takes an Activity
 * and returns a boolean, except requestPermissionPresenterBasePermissions, which returns nothing.
 */
package com.baidu.netdisk.file.download.component.caller;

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

    int getPrivilegeChangedGuideResultClose();

    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer, boolean flag);

    Intent getBusinessWebActivityIntent(Context context, String url);

    void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);

    /**
     * After the listener come two Strings, a boolean, a String and two ints. Keep the order exact,
     * because swapped Strings or ints would still compile.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener, String title, String message, boolean flag, String extra, int type, int from);

    boolean isStoragePermissionGranted(Activity activity);

    /**
     * Permission names go in as a String array, with a requestCode to match the reply.
     */
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);

    boolean isPermissionGroupPermission(Activity activity);

    boolean requestPermissionStorageAndCamera(Activity activity);

    boolean isPermissionStorageAndCameraGranted(Activity activity);

    void requestPermissionPresenterBasePermissions(Activity activity);

    boolean isPermissionPresenterPermissionDeclined(Activity activity);
}
