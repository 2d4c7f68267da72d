/*
 * Static entry points that forward runtime-permission checks and requests, file-recovery service
 * state lookups, business web page launches and incentive result dialogs to an MPrivilegeApiGen
 * implementation obtained from the CommunicationManager proxy. Each method looks the
 * implementation up anew and keeps no state. When the proxy yields null, void methods do nothing,
 * boolean methods return false, getPrivilegeChangedGuideResultClose returns -1 and
 * getBusinessWebActivityIntent returns null. A false from any granted-check therefore means either
 * not granted or that no implementation could answer.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

/**
 * 权限相关模块调用入口
 */
public final class PrivilegeCaller {

    /**
     * 请求基础权限
     */
    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        // Nothing is returned, so the outcome of this request is not visible to the caller here.
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.requestPermissionPresenterBasePermissions(activity);
        }
    }

    /**
     * Asks the implementation to request storage and camera permissions for the activity and
     * returns its answer; false also when no implementation is available.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.requestPermissionStorageAndCamera(activity);
        }
        return false;
    }
    /**
     * 是否拒绝了权限
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionPresenterPermissionDeclined(activity);
        }
        // false here can also mean no implementation is available, not only that nothing was
        // declined.
        return false;
    }

    /**
     * Returns the implementation's granted state for storage and camera, or false when none is
     * available.
     */
    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionStorageAndCameraGranted(activity);
        }
        return false;
    }

    /**
     * Returns the implementation's value for the guide's close result; -1 when no implementation
     * exists, so a result compared against it will then only match a -1.
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.getPrivilegeChangedGuideResultClose();
        }
        return -1;
    }

    /**
     * Returns the implementation's answer for the activity, or false when none is available.
     */
    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isPermissionGroupPermission(activity);
        }
        return false;
    }

    /**
     * A false result covers both a missing storage permission and a missing implementation.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.isStoragePermissionGranted(activity);
        }
        return false;
    }

    /**
     * The answer arrives through serviceStateObserver rather than a return value; with no
     * implementation the observer is never called. forceRefresh is forwarded as given.
     */
    public static void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> serviceStateObserver, boolean forceRefresh) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.getFileRecoveryServiceState(activity, serviceStateObserver, forceRefresh);
        }
    }

    /**
     * With no implementation no activity starts, so no result will ever arrive for requestCode.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.startBusinessWebActivityForResult(activity, url, requestCode);
        }
    }

    /**
     * Returns the implementation's Intent for url, or null when none is available; callers must
     * null-check it.
     */
    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            return mPrivilegeApiGen.getBusinessWebActivityIntent(context, url);
        }
        return null;
    }

    /**
     * All eight arguments go through in declaration order; with no implementation no dialog is
     * shown and listener is never used.
     */
    public static void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener, String title, String content, boolean isSuccess, String buttonText, int type, int count) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            mPrivilegeApiGen.startIncentiveVideoResultDialog(activity, listener, title, content,isSuccess ,buttonText, type, count);
        }
    }

    /**
     *  向Activity请求权限的通用接口
     * @param activity 请求权限的Activity
     * @param permissionList 需要申请的权限
     * @param requestCode 申请权限的请求码
     * @return 请求权限是否成功
     */
    public static boolean requestPermission(Activity activity, String[] permissionList, int requestCode) {
        MPrivilegeApiGen mPrivilegeApiGen =
                CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (mPrivilegeApiGen != null) {
            // false covers both a refused request and a missing implementation; permissionList and
            // requestCode are forwarded unchanged.
            return mPrivilegeApiGen.requestPermission(activity, permissionList, requestCode);
        }
        return false;
    }
}
