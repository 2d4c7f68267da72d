/*
 * Wraps an IPermissionHelper from PermissionHelperFactory to check runtime permissions and to
 * request them, either directly or through PermissionDialogActivity. Checks go through the
 * application context, while requests need the Activity, which is held only weakly. Each request
 * path first gets the Activity and acts only if it is present, not finishing, and missing at least
 * one of the given permissions. The dialog variants return whether they started the dialog
 * activity.
 */
package com.baidu.netdisk.youth.permission.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.permission.IPermissionHelper;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.plugins.accessor.helper.ActivityLauncher;
import com.baidu.netdisk.youth.PermissionDialogActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class PermissionPresenter {
    private static final String TAG = "PermissionPresenter";

    /*
     * PermissionState取值
     */
    private static final int GRANTED = 1;
    private static final int DECLINED = 2;
    private static final int REALLY_DECLINED = 3;
    private static final int NOT_IN_MANIFEST = 4;

    /**
     * Request code used by the overloads that take none.
     */
    private static final int DEFAULT_REQUEST_CODE = 0;

    private Context mContext;
    /**
     * Held weakly so a stored presenter does not keep the Activity from being collected. It stays
     * null when the presenter is built from a Context.
     */
    private WeakReference<Activity> activityRef;

    protected IPermissionHelper mPermissionHelper;

    public PermissionPresenter(Activity activity) {
        activityRef = new WeakReference<>(activity);
        mContext = activity.getApplicationContext();
        mPermissionHelper = PermissionHelperFactory.create();
    }

    /**
     * Leaves activityRef null, so showPermissionDialog returns false, while the checks that use
     * mContext still work.
     */
    public PermissionPresenter(Context context) {
        mContext = context.getApplicationContext();
        mPermissionHelper = PermissionHelperFactory.create();
    }

    /**直接申请权限，申请无弹窗提示用户
     * @param permissions
     */
    public void requestPermissions(String[] permissions) {
        Activity activity = activityRef.get();
        // isAllPermissionGranted is checked first, so nothing is requested when every permission
        // is already held.
        if(activity != null && !activity.isFinishing() && !mPermissionHelper.isAllPermissionGranted(activity, permissions)) {
            mPermissionHelper.requestPermissions(activity, permissions);
        }
    }

    public void requestPermissionsFallback(String[] permissions) {
        Activity activity = activityRef.get();
        if(activity != null && !activity.isFinishing() && !mPermissionHelper.isAllPermissionGranted(activity, permissions)) {
            mPermissionHelper.requestPermissionsFallback(activity, permissions);
        }
    }

    /**
     * 申请权限，若有权限没有，弹出统一的提示框
     * @param permissions
     * @return
     */
    public boolean requestPermissionsWithDialog(String[] permissions, int type) {
        return showPermissionDialog(permissions, type, DEFAULT_REQUEST_CODE);
    }

    public boolean showPermissionDialog(String[] permissions, int type, int requestCode) {
        NetDiskLog.i(TAG, "requestPermissions = " + Arrays.toString(permissions));
        // Covers a presenter built from a Context, whose activityRef was never set.
        if (activityRef == null) {
            return false;
        }
        Activity activity = activityRef.get();
        if(activity != null && !activity.isFinishing() && !mPermissionHelper.isAllPermissionGranted(activity, permissions)) {
            // requestCode is passed through to the dialog activity. The two entry points that take
            // no code pass DEFAULT_REQUEST_CODE.
            PermissionDialogActivity.startPermissionDialogActivity(activity, permissions, type, requestCode);
            return true;
        }
        return false;
    }

    public boolean requestPermissionsFromPlatform(String[] permissions, int requestCode, ActivityLauncher launcher) {
        Activity activity = activityRef.get();
        // Returns false without launching when the Activity is gone or finishing, or when all
        // permissions are already held. True means the platform dialog was started.
        if (activity == null || activity.isFinishing() || mPermissionHelper.isAllPermissionGranted(activity, permissions)) {
            return false;
        }

        PermissionDialogActivity.startPermissionDialogActivityFromPlatform(activity,
                permissions,
                requestCode,
                launcher);
        return true;
    }

    public boolean isPermissionGranted(String permissionName) {
        return mPermissionHelper.isPermissionGranted(mContext, permissionName);
    }

    public boolean shouldShowRationale(String permission) {
        return mPermissionHelper.shouldShowRationale(mContext, permission);
    }

    public boolean isAllPermissionGranted(String[] permissions) {
        return mPermissionHelper.isAllPermissionGranted(mContext, permissions);
    }

    /**
     * 后台执行权限设置
     *
     * @return
     */
    public boolean requestBatteryOptimizationIgnore() {
        return requestBatteryOptimizationIgnore(DEFAULT_REQUEST_CODE);
    }
    public boolean requestBatteryOptimizationIgnore(int requestCode) {
        // Battery optimization goes through the same dialog path, with
        // BATTERY_OPTIMIZATION_PERMISSIONS and dialog type 11.
        return showPermissionDialog(IPermission.BATTERY_OPTIMIZATION_PERMISSIONS, 11, requestCode);
    }
    /**
     * 判断是否可以打开设置界面
     *
     * @return
     */
    private boolean canOpenBatterySettings(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        Intent i = new Intent();
        i.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(i, 0);
        // True when at least one activity resolves the settings action, so an Intent for it has a
        // handler to start.
        return resolveInfos.size() > 0;
    }

    /**
     * 获取权限状态
     *
     * @param permissionName 指定的权限名称
     * @return 已获取返回GRANTED，需提示说明返回DECLINED，否则返回0
     */
    public int getPermissionState(String permissionName) {
        int permissionState;
        // Granted is tested first, so the rationale check only matters for a permission that is
        // not held. Not granted with a rationale gives 2, and not granted without one gives 0.
        if (mPermissionHelper.isPermissionGranted(mContext, permissionName)) {
            permissionState = GRANTED;
        } else if (mPermissionHelper.shouldShowRationale(mContext, permissionName)) {
            permissionState = DECLINED;
        } else {
            permissionState = 0;
        }

        return permissionState;
    }

}
