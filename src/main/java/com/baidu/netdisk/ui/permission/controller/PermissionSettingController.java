/*
 * Controller for TYPE_SPECIAL permissions that ignores the config-from code: a model with a null
 * or empty jump string leads to fP on a new m instance and a true result, any other goes through
 * the inherited startJumpActivity.
 */
package com.baidu.netdisk.ui.permission.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.permission.m;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

public class PermissionSettingController extends PermissionDynamicController {

    @Override
    public boolean handlePermission(Context context, PermissionModel model) {
        if (context == null || model == null) {
            return false;
        }
        if (TextUtils.isEmpty(model.getPermissionJump())) {
            return openPermissionCenter(context);
        }else {
            return startJumpActivity(context, model);
        }
    }

    private boolean openPermissionCenter(Context context) {
        new m().fP(context);
        return true;
    }
}
