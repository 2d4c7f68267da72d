/*
 * Declares one runtime permission request that takes the permission names and a request code and
 * returns a boolean.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.permission.provider.MPermissionApi")
public interface MPermissionApiGen {
    boolean requesetpermissions(Activity activity, String[] permissions , int requestCode);
}
