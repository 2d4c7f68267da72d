/*
 * Declares the privilege and permission calls routed to the provider named in @Caller: opening a
 * business web page, checking and requesting storage, camera and grouped permissions, fetching the
 * file recovery service state, and showing an incentive video result dialog. Each permission check
 * or request takes the Activity it acts for. The recovery state is handed to an androidx Observer
 * of ProductCluster together with a FragmentActivity, rather than returned.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

/**
 * 会员权益相关
 */
@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {

    /**
     * Only builds an Intent for the url; startBusinessWebActivityForResult below takes a
     * requestCode instead.
     */
    Intent getBusinessWebActivityIntent(Context context, String url);

    void startBusinessWebActivityForResult(Activity activity,
                                           String url, int requestCode);

    boolean isPermissionStorageAndCameraGranted(Activity activity);

    /**
     * Returns a boolean as well as making the request; what true means is decided by the provider.
     */
    boolean requestPermissionStorageAndCamera(Activity activity);

    boolean isStoragePermissionGranted(Activity activity);

    void getFileRecoveryServiceState(FragmentActivity fragmentActivity, Observer<ProductCluster> observer, boolean needRefresh);

    /**
     * The permissions array and requestCode follow the Android runtime permission pattern, so the
     * outcome reaches the Activity's permission callback with that code.
     */
    boolean requestPermission(Activity activity, String[] permissions, int requestCode);

    boolean isPermissionGroupPermission(Activity activity);

    boolean isPermissionPresenterPermissionDeclined(Activity activity);

    void requestPermissionPresenterBasePermissions(Activity activity);

    /**
     * Several parameters share a type: action, buttonText and iconUrl are Strings, and duration
     * and extra are ints, so the argument order must match exactly.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener, String action, String buttonText, boolean showAlert, String iconUrl, int duration, int extra);

    int getPrivilegeChangedGuideResultClose();

}
