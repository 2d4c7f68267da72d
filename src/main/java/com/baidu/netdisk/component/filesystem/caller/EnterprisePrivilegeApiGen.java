/*
 * Declares one call that answers through a LiveData<Boolean> whether to show a privilege guide,
 * given a display count, business type and JSON object.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.google.gson.JsonObject;

@Caller(value = "com.baidu.netdisk.main.enterprise.provider.EnterprisePrivilegeApi")
public interface EnterprisePrivilegeApiGen {

    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity mActivity, int displayNum, int bizType, JsonObject bduss);
}
