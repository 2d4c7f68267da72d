/*
 * Sends permission checks and requests, file-recovery service state lookups, business web pages
 * and the incentive-video result dialog to an MPrivilegeApiGen implementation obtained from
 * CommunicationManager's proxy. Every method does a new lookup, and no state is shared between
 * methods. When create returns null, void methods return with no effect, boolean methods return
 * false, the int getter returns -1 and the Intent getter returns null.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public final class PrivilegeCaller {
    public static void requestPermissionPresenterBasePermissions(Activity context) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.requestPermissionPresenterBasePermissions(context);
        }
    }

    /**
     * A false result covers both a refusal reported by the implementation and the case where no
     * implementation is available, so the two cannot be told apart here.
     */
    public static boolean requestPermissionStorageAndCamera(Activity context) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.requestPermissionStorageAndCamera(context);
        }
        return false;
    }

    /**
     * Without an implementation this reports not declined, while the granted checks below report
     * not granted, so a caller testing both sees neither state.
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity applicationContext) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionPresenterPermissionDeclined(applicationContext);
        }
        return false;
    }

    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionStorageAndCameraGranted(activity);
        }
        return false;
    }

    /**
     * The code comes from the implementation, so callers compare guide results against its value.
     * With no implementation they get -1.
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.getPrivilegeChangedGuideResultClose();
        }
        return -1;
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionGroupPermission(activity);
        }
        return false;
    }

    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isStoragePermissionGranted(activity);
        }
        return false;
    }

    /**
     * productClusterObserver and isShowLoading pass straight through; when no implementation is
     * found the observer gets no call from here.
     */
    public static void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> productClusterObserver, boolean isShowLoading) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.getFileRecoveryServiceState(activity, productClusterObserver, isShowLoading);
        }
    }

    /**
     * Nothing is started when no implementation exists, so no result for requestCode comes back
     * along this path.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.startBusinessWebActivityForResult(activity, url, requestCode);
        }
    }

    /**
     * Returns null when no implementation exists, so callers must check the Intent before using
     * it.
     */
    public static Intent getBusinessWebActivityIntent(Context activity, String url) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.getBusinessWebActivityIntent(activity, url);
        }
        return null;
    }

    /**
     * The listener, the dialog text, the button text and the flags are forwarded unchecked. The
     * listener gets no callback when no implementation is found.
     */
    public static void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener, String dialogTitle, String dialogMsg, boolean showClose, String buttonStr, int viewModeIndexClick, int dialogDesignIType) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.startIncentiveVideoResultDialog(activity, listener, dialogTitle, dialogMsg, showClose, buttonStr, viewModeIndexClick, dialogDesignIType);
        }
    }

    /**
     * No check is made on perms here; an empty or null array is passed on as is.
     */
    public static boolean requestPermission(Activity context, String[] perms, int requestCode) {
        MPrivilegeApiGen mPrivilegeApiGen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.requestPermission(context, perms, requestCode);
        }
        return false;
    }
}
