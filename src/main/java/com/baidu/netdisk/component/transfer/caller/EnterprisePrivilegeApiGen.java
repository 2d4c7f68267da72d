/*
 * Asks the provider named in @Caller whether a privilege guide should be shown, with the answer
 * delivered as LiveData<Boolean>; params is a Gson JsonObject, not org.json.
 */
package com.baidu.netdisk.component.transfer.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.google.gson.JsonObject;

@Caller("com.baidu.netdisk.main.enterprise.provider.EnterprisePrivilegeApi")
public interface EnterprisePrivilegeApiGen {
    LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int privilegeType, int scene, JsonObject params);
}
