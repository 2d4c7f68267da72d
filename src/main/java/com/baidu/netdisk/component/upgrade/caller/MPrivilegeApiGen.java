/*
 * Declares calls into another module for permissions, business web pages, file recovery state and
 * an incentive video result dialog. The is methods return a boolean for a given Activity, while
 * the request methods start permission requests from that Activity. getFileRecoveryServiceState
 * gives its answer through an androidx Observer of ProductCluster rather than a return value.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
    boolean isPermissionPresenterPermissionDeclined(Activity activity);
    void startBusinessWebActivityForResult(Activity activity,String url,int requestCode);
    int getPrivilegeChangedGuideResultClose();
    void requestPermissionPresenterBasePermissions(Activity activity);
    boolean isPermissionGroupPermission(Activity activity);
    boolean isPermissionStorageAndCameraGranted(Activity activity);
    boolean isStoragePermissionGranted(Activity activity);
    Intent getBusinessWebActivityIntent(Context context,String url);
    boolean requestPermissionStorageAndCamera(Activity activity);
    /**
     * The requestCode comes back in the Activity's permission result callback, so it must differ
     * from the other request codes that Activity uses.
     */
    boolean requestPermission(Activity activity, String[] permission,int requestCode);
    void getFileRecoveryServiceState(FragmentActivity fragmentActivity, Observer<ProductCluster> observer, boolean launchPayProcess);

    /**
     * Takes eight positional arguments, including title and content as adjacent Strings, so
     * swapping them is not caught at compile time; buttonColor is a plain int.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener dialogClickListener, String title, String content, boolean isEnd, String buttonContent, int buttonColor, int watchCount);
}
