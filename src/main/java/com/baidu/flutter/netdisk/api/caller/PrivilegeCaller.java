/*
 * Forwards permission checks and requests, the file-recovery state query, business web pages and
 * the incentive result dialog to the MPrivilegeApiGen implementation from the communication proxy.
 * Each method repeats the lookup on every call and passes its arguments through unchanged. When
 * the lookup gives null, boolean checks answer false, the int getter answers -1 and the intent
 * getter answers null. No call is made in that case, so no permission request is started and no
 * observer is notified.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

/**
 * Only static forwarding methods, with no shared fields.
 */
public final class PrivilegeCaller {

    /**
     * Nothing is returned; with no implementation found, no permission request is started.
     */
    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            api.requestPermissionPresenterBasePermissions(activity);
        }
    }


    /**
     * A missing implementation yields false, the same value a real call may return, so callers
     * cannot tell the two apart.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.requestPermissionStorageAndCamera(activity);
        }
        return false;
    }


    /**
     * Falls back to false, which the caller reads as "not declined".
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.isPermissionPresenterPermissionDeclined(activity);
        }
        return false;
    }

    /**
     * Falls back to false, which the caller reads as "not granted".
     */
    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.isPermissionStorageAndCameraGranted(activity);
        }
        return false;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.getPrivilegeChangedGuideResultClose();
        }
        return -1;
    }

    /**
     * False when the lookup fails.
     */
    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.isPermissionGroupPermission(activity);
        }
        return false;
    }


    /**
     * False when the lookup fails, matching the other permission checks.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.isStoragePermissionGranted(activity);
        }
        return false;
    }


    /**
     * The state is delivered to the observer, not returned; if no implementation is found the
     * observer is never called. forceUpdate is passed through as given.
     */
    public static void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer, boolean forceUpdate) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            api.getFileRecoveryServiceState(activity, observer, forceUpdate);
        }
    }


    /**
     * The URL and request code are forwarded unchanged; with no implementation found nothing
     * starts, so no result carrying this request code arrives.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            api.startBusinessWebActivityForResult(activity, url, requestCode);
        }

    }

    /**
     * Returns null when the lookup fails, so check the intent before starting it.
     */
    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.getBusinessWebActivityIntent(context, url);
        }
        return null;
    }

    /**
     * All eight arguments go through in their declared order; the two ints, imageAsset and
     * effectDays, are not validated here.
     */
    public static void startIncentiveVideoResultDialog(
            Activity activity,
            IncentiveSuccessDialogClickListener callback,
            String title,
            String desc,
            boolean showOK,
            String okBtnTxt,
            int imageAsset,
            int effectDays
    ) {

        // The lookup happens only after all parameters are received, the same as in every other
        // method in this class.
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            api.startIncentiveVideoResultDialog(activity, callback, title, desc, showOK, okBtnTxt, imageAsset, effectDays);
        }
    }

    /**
     * The permissions array is passed without a copy and without any check for null or empty.
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        MPrivilegeApiGen api = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (api != null) {
            return api.requestPermission(activity, permissions, requestCode);
        }
        return false;
    }

}
