/*
 * Exposes two enterprise-privilege checks that return LiveData<Boolean> from the
 * EnterprisePrivilegeExternalApiGen proxy, which is fetched from CommunicationManager on each
 * call.
 */
package com.baidu.netdisk.component.external.api;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 EnterprisePrivilegeExternalApiGen
 */
public final class EnterprisePrivilegeApi {

    /**
     * 检查是否需要展示权益引导弹窗
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity fragmentActivity, int fileCount, int typeOfDialog) {
        EnterprisePrivilegeExternalApiGen proxy = CommunicationManager.getInstance().getProxy().create(EnterprisePrivilegeExternalApiGen.class);
        if (proxy != null) {
            return proxy.checkToShowPrivilegeGuide(fragmentActivity, fileCount, typeOfDialog);
        }
        // Null comes back when no proxy exists, not an empty LiveData, so callers must null-check
        // before observing.
        return null;
    }

    /**
     * 申请体验权益
     */
    public static LiveData<Boolean> trialCombo(FragmentActivity fragmentActivity) {
        EnterprisePrivilegeExternalApiGen proxy = CommunicationManager.getInstance().getProxy().create(EnterprisePrivilegeExternalApiGen.class);
        if (proxy != null) {
            return proxy.trialCombo(fragmentActivity);
        }
        // Same null return as the guide check, so the caller of trialCombo has to test for it
        // before attaching an observer.
        return null;
    }
}
