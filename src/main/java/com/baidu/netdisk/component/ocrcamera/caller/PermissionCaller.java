/*
 * Forwards a permission request to an MPermissionApiGen implementation from the
 * CommunicationManager proxy; returns false, without requesting anything, when no implementation
 * is available.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PermissionCaller {

    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        MPermissionApiGen api = CommunicationManager.getInstance().getProxy().create(MPermissionApiGen.class);
        return api != null && api.requesetpermissions(activity, permissions, requestCode);
    }
}
