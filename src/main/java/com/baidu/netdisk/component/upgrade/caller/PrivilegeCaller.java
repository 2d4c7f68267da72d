/*
 * Wraps several features, all delegated to the MPrivilegeApiGen service from the
 * CommunicationManager proxy: permission checks and requests, the file recovery service state
 * query, business web page launching and the incentive video result dialog. Every method looks the
 * service up on each call and forwards its arguments unchanged when one is found. When none is
 * found, actions are skipped and every boolean method returns false. getBusinessWebActivityIntent
 * then returns null and getPrivilegeChangedGuideResultClose returns -1. No state is shared between
 * the methods.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

/**
 * 权限相关API proxy接口集合
 */
public final class PrivilegeCaller {
    /**
     * 请求权限
     */
    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            service.requestPermissionPresenterBasePermissions(activity);
        }
    }

    /**
     * 请求存储权限和相机权限
     *
     * @return true:权限已授权；false:权限不存在
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.requestPermissionStorageAndCamera(activity);
        }

        // With no service this returns false, the same value as permissions not granted, and no
        // permission request is made at all.
        return false;
    }

    /**
     * 用户手动设置为拒绝权限
     *
     * @return true:被拒绝, false:未被拒绝
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.isPermissionPresenterPermissionDeclined(activity);
        }

        // false covers both a permission the user has not declined and an unavailable service.
        return false;
    }

    /**
     * 权限存在,且已授权
     */
    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.isPermissionStorageAndCameraGranted(activity);
        }

        // This defaults to false, so code guarded by this check is skipped when the service is
        // missing.
        return false;
    }

    /**
     * @return 关闭特权引导的结果值
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.getPrivilegeChangedGuideResultClose();
        }

        // Returns -1 when the lookup fails, so a caller compares a guide result against -1 instead
        // of the service's close code.
        return -1;
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.isPermissionGroupPermission(activity);
        }

        // false when no service is found, in line with the other permission checks here.
        return false;
    }

    /**
     * 存储权限是否已授权
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.isStoragePermissionGranted(activity);
        }

        return false;
    }

    public static void getFileRecoveryServiceState(final FragmentActivity activity,
                                                   Observer<ProductCluster> activtyCallback,
                                                   boolean isNoDisplay) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            // The observer goes to the service together with the activity. If no service is found
            // it is never passed on, so no ProductCluster is delivered to it from this path.
            service.getFileRecoveryServiceState(activity, activtyCallback, isNoDisplay);
        }
    }

    public static void startBusinessWebActivityForResult(Activity context, String url, int requestCode) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            // url and requestCode are forwarded unchanged, and no page is opened when the lookup
            // fails.
            service.startBusinessWebActivityForResult(context, url, requestCode);
        }
    }

    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.getBusinessWebActivityIntent(context, url);
        }

        // null when the lookup fails, so check the result before passing it to startActivity.
        return null;
    }

    public static void startIncentiveVideoResultDialog(Activity activity,
                                                       IncentiveSuccessDialogClickListener incentiveSuccessDialogClickListener,
                                                       String name, String channel,
                                                       boolean isSuccess, String rewardType, int rewardAmount,
                                                       int remainingRewardTimes) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            // All eight arguments are forwarded in the order received. name and channel are
            // adjacent Strings, and rewardAmount and remainingRewardTimes are adjacent ints, so
            // swapping either pair at a call site would still compile.
            service.startIncentiveVideoResultDialog(activity, incentiveSuccessDialogClickListener, name, channel, isSuccess, rewardType, rewardAmount, remainingRewardTimes);
        }
    }

    /**
     * 单次运行时权限
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        MPrivilegeApiGen service = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (service != null) {
            return service.requestPermission(activity, permissions, requestCode);
        }

        // Returns false both when the service is missing and when the service itself reports
        // false; in the first case no request is made.
        return false;
    }
}
