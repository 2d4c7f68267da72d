/*
 * Declares permission and privilege calls bound by @Caller to a class named only as a string. Most
 * take the Activity to check or prompt from and return a boolean. Others start web or dialog
 * screens, or report a service state through an Observer.
 */
package com.baidu.netdisk.component.preview.caller;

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

    /**
     * This returns an Intent built from a URL for the caller to launch, rather than launching it.
     */
    Intent getBusinessWebActivityIntent(Context applicationContext, String url);

    void startBusinessWebActivityForResult(Activity activity, String file, int requestCodePrivilegeChangedGuideRespectType);

    boolean requestPermissionStorageAndCamera(Activity activity);

    /**
     * This needs a FragmentActivity, not a plain Activity, and delivers a ProductCluster through
     * the androidx Observer's onChanged callback.
     */
    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> nullProductClusterObserver, boolean needForceRequest);

    boolean isPermissionStorageAndCameraGranted(Activity activity);

    int getPrivilegeChangedGuideResultClose();

    void requestPermissionPresenterBasePermissions(Activity activity);

    /**
     * There are eight parameters. The last two are ints passed by position, after the refresh
     * action string.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener itemClick, String title, String message, boolean isVideoIncentiveReward, String refreshAction, int authorizationFileRecovery, int requestIncentiveVideoReward);

    boolean isPermissionGroupPermission(Activity activity);

    boolean isStoragePermissionGranted(Activity activity);

    /**
     * permissions is a String array paired with an int request code, as in Android's runtime
     * permission request.
     */
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);

    boolean isPermissionPresenterPermissionDeclined(Activity activity);
}
