/*
 * Static gateway to permission checks and requests, file recovery service state, business web
 * pages and the incentive video result dialog, all served by the MPrivilegeApiGen implementation
 * that the CommunicationManager proxy creates on each call. Every method delegates with its
 * arguments unchanged and only adds a null check on the looked-up interface. Every boolean method
 * falls back to false, which means "not granted" for the grant checks but "not declined" for the
 * decline check. getPrivilegeChangedGuideResultClose falls back to -1 and the Intent getter to
 * null, while void methods, including those that open screens or dialogs, do nothing.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public final class PrivilegeCaller {

    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.requestPermissionPresenterBasePermissions(activity);
        }
    }

    /**
     * A false fallback cannot be told apart from a false returned by the implementation.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.requestPermissionStorageAndCamera(activity);
        }
        return false;
    }

    /**
     * Here the fallback false means "not declined", the opposite sense from the grant checks, so
     * it cannot be used to detect a missing provider.
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionPresenterPermissionDeclined(activity);
        }
        return false;
    }

    /**
     * With no provider this reads as not granted.
     */
    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionStorageAndCameraGranted(activity);
        }
        return false;
    }

    /**
     * Returns -1 when no provider is found. Compare the result against it only if -1 is not also a
     * real result code.
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.getPrivilegeChangedGuideResultClose();
        }
        return -1;
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionGroupPermission(activity);
        }
        return false;
    }

    /**
     * The false fallback makes a missing provider look like storage permission not granted.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isStoragePermissionGranted(activity);
        }
        return false;
    }

    /**
     * The state reaches observer rather than being returned. With no provider the observer is
     * never passed on and receives nothing, and isNeedReLoad has no effect.
     */
    public static void getFileRecoveryServiceState(FragmentActivity fragmentActivity,
            Observer<ProductCluster> observer, boolean isNeedReLoad) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.getFileRecoveryServiceState(fragmentActivity, observer, isNeedReLoad);
        }
    }

    /**
     * If no provider is found nothing is started, so no result for requestCode comes back through
     * this path.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.startBusinessWebActivityForResult(activity, url, requestCode);
        }
    }

    /**
     * Returns null when no provider is found, so check the result before starting the Intent.
     */
    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.getBusinessWebActivityIntent(context, url);
        }
        return null;
    }

    /**
     * All eight parameters are forwarded by position. type and incentiveNum are both ints, so
     * swapping them still compiles.
     */
    public static void startIncentiveVideoResultDialog(Activity activity,
            IncentiveSuccessDialogClickListener clickListener, String imageUrl, String title,
            boolean isGif, String buttonText, int type, int incentiveNum) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.startIncentiveVideoResultDialog(activity, clickListener, imageUrl, title, isGif, buttonText, type, incentiveNum);
        }
    }

    /**
     * The permissions array is handed on as given, with no null or empty check here. A false
     * result may come from the implementation or from the missing-provider fallback.
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy()
                .create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.requestPermission(activity, permissions, requestCode);
        }
        return false;
    }
}
