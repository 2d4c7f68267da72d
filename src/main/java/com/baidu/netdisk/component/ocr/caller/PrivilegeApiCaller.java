/*
 * Static forwarders to the MPrivilegeApiGen object obtained from the CommunicationManager proxy,
 * which is created again on every call. Void methods do nothing when create yields null. Boolean
 * queries then return false, the int getter returns -1 and the Intent getter returns null. Because
 * every boolean falls back to false, an absent implementation reads as "not granted" and also as
 * "not declined", so callers that combine checks should expect both to be false together.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

import java.util.Optional;

public final class PrivilegeApiCaller {

    /**
     * Returns nothing, so a caller cannot learn from this call whether anything was requested.
     */
    public static void requestPermissionPresenterBasePermissions (Activity act) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .ifPresent(it -> it.requestPermissionPresenterBasePermissions(act));
    }

    /**
     * false is returned both when the implementation answers false and when create yields null.
     */
    public static boolean requestPermissionStorageAndCamera (Activity act) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.requestPermissionStorageAndCamera(act)).orElse(false);
    }

    /**
     * With no implementation this reports not declined, while isPermissionStorageAndCameraGranted
     * reports not granted, so a caller combining both sees neither state.
     */
    public static boolean isPermissionPresenterPermissionDeclined (Activity act) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.isPermissionPresenterPermissionDeclined(act)).orElse(false);
    }

    public static boolean isPermissionStorageAndCameraGranted (Activity act) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.isPermissionStorageAndCameraGranted(act)).orElse(false);
    }

    /**
     * -1 is the fallback when create yields null and cannot be told apart from a real -1.
     */
    public static int getPrivilegeChangedGuideResultClose () {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.getPrivilegeChangedGuideResultClose()).orElse(-1);
    }

    public static boolean isPermissionGroupPermission (Activity activity) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.isPermissionGroupPermission(activity)).orElse(false);
    }

    public static boolean isStoragePermissionGranted (Activity activity) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.isStoragePermissionGranted(activity)).orElse(false);
    }

    /**
     * The observer is never notified when create yields null, and useCache is passed through
     * without being read here.
     */
    public static void getFileRecoveryServiceState (FragmentActivity activity, Observer<ProductCluster> observer, boolean useCache) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .ifPresent(it -> it.getFileRecoveryServiceState(activity, observer, useCache));
    }

    /**
     * If create yields null nothing is started here, so no result for nRequestCode can come back
     * to the activity.
     */
    public static void startBusinessWebActivityForResult (Activity activity, String url, int nRequestCode) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .ifPresent(it -> it.startBusinessWebActivityForResult(activity, url, nRequestCode));
    }

    /**
     * Null when create yields null or the implementation returns null; check before starting.
     */
    public static Intent getBusinessWebActivityIntent (Context context, String url) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.getBusinessWebActivityIntent(context, url)).orElse(null);
    }

    /**
     * The eight arguments are forwarded in the same order; the two String texts and the two int
     * times are easy to swap without a compile error.
     */
    public static void startIncentiveVideoResultDialog (Activity activity, IncentiveSuccessDialogClickListener clickListener, String text1, String text2,
                                              boolean isShowRightButton, String buttonLeftText, int startTime, int endTime) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .ifPresent(it -> it.startIncentiveVideoResultDialog(activity, clickListener, text1, text2, isShowRightButton, buttonLeftText, startTime, endTime));

    }

    /**
     * The permissions array and request code are not checked here, so an empty or null array
     * reaches the implementation unchanged.
     */
    public static boolean requestPermission (Activity activity, String[] permissions, int requestCode) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class))
          .map(it -> it.requestPermission(activity, permissions, requestCode)).orElse(false);
    }
}
