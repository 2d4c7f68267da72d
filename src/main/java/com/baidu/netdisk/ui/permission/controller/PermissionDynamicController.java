/*
 * Turns a PermissionModel into an action: handlePermission reads the config-from code and either
 * starts the activity named by the model's jump string or calls fO on a new m instance.
 * startJumpActivity asks canResolveIntent whether the package manager knows a matching activity
 * before starting it, and reports success only when the start went through. The class keeps no
 * state between calls, and PermissionSettingController reuses startJumpActivity behind its own
 * dispatch.
 */
package com.baidu.netdisk.ui.permission.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.permission.m;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.List;

public class PermissionDynamicController {

    private static final String TAG = "PermissionDynamicController";

    public boolean handlePermission(Context context, PermissionModel model) {
        boolean isSuccess = false;
        if (context == null || model == null) {
            return isSuccess;
        }
        int configFronType = model.getPermissionConfigFrom();
        // Codes other than 0, 1 and 2 match no case and leave the result false.
        switch (configFronType) {
            case IPermissionConfigType.CONFIG_FROM_COMPONENT:
                isSuccess = startJumpActivity(context, model);
                break;
            case IPermissionConfigType.CONFIG_FROM_SYSTEM:
            case IPermissionConfigType.CONFIG_FROM_DEFAULT:
                isSuccess = openPermissionSettings(context);
                break;
        }
        return isSuccess;
    }

    /**
     * Returns true once fO returns, whatever it did; an exception thrown by fO is not caught here.
     */
    public boolean openPermissionSettings(Context context) {
        new m().fO(context);
        return true;
    }

    public boolean startJumpActivity(Context context, PermissionModel model) {
        boolean isSuccess = false;
        String packageActivity = model.getPermissionJump();
        if (TextUtils.isEmpty(packageActivity)) {
            return isSuccess;
        }
        try {
            // Expects "package/class"; a class starting with a dot is joined to the package, so
            // "a.b/.C" names class a.b.C in package a.b.
            ComponentName component = ComponentName.unflattenFromString(packageActivity);
            Intent intent = new Intent();
            intent.setComponent(component);
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
                isSuccess = true;
            }
        } catch (Exception e) {
            // Any exception from parsing, resolving or starting ends here and the method returns
            // false.
            Logger2.d(TAG, "Permission-NetDisk -> exception = " + e.getMessage());
        }
        return isSuccess;
    }

    private boolean canResolveIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        // Starting a component that no activity matches would throw, so the start is skipped
        // unless at least one activity matches.
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
        return resolveInfo != null && resolveInfo.size() > 0;
    }
}
