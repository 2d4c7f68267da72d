/*
 * Static wrappers that pass privilege-product requests to whatever PrivilegeProductApiGen
 * implementation the CommunicationManager proxy provides. Every method looks the implementation up
 * again through CommunicationManager.getInstance().getProxy().create(...), so nothing is cached
 * and availability is checked on each call. Arguments go through unchanged. When create returns
 * null, the Intent-returning methods give null, isIntentUsePrivilege gives false, and both
 * startActivityForResult overloads do nothing. Callers must therefore handle a null Intent instead
 * of assuming one was built.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PrivilegeProductCaller {
    /**
     * Returns null rather than throwing when no implementation can be reached, so check the result
     * before handing it to startActivity.
     */
    public static Intent getPdf2wordIntent(Activity activity) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getPdf2wordIntent(activity);
        }
        return null;
    }

    /**
     * False is the fallback, so with no implementation any intent is treated as not using a
     * privilege, and a caller cannot tell that apart from a real false answer.
     */
    public static boolean isIntentUsePrivilege(Intent intent) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.isIntentUsePrivilege(intent);
        }
        return false;
    }

    public static Intent getBuyTransferFileIntent(Activity activity) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getBuyTransferFileIntent(activity);
        }
        return null;
    }

    public static Intent getBuyUnzipIntent(Activity activity) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getBuyUnzipIntent(activity);
        }
        return null;
    }

    public static Intent getBuyAVCardIntent(Activity activity, String str) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getBuyAVCardIntent(activity, str);
        }
        return null;
    }

    /**
     * The call is fire-and-forget. With no implementation it is silently dropped, so no result for
     * request code i ever arrives, and any UI waiting on that result must not depend on it.
     */
    public static void startActivityForResult(Activity activity, String str, String str2, int i) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            privilegeProductApiGen.startActivityForResult(activity, str, str2, i);
        }
    }

    public static Intent getIntent(Context context, String str) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getIntent(context, str);
        }
        return null;
    }

    public static Intent getIntent(Context context, String str, String str2) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getIntent(context, str, str2);
        }
        return null;
    }

    /**
     * Uses the same dispatch as the Activity overload but passes the Fragment through instead. A
     * missing implementation drops the call with no callback.
     */
    public static void startActivityForResult(Fragment fragment, String str, String str2, int i) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            privilegeProductApiGen.startActivityForResult(fragment, str, str2, i);
        }
    }

    public static Intent getBuyEnterprisePrivilegeIntent(Activity activity, String str, String str2, boolean z) {
        PrivilegeProductApiGen privilegeProductApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(PrivilegeProductApiGen.class);
        if (privilegeProductApiGen != null) {
            return privilegeProductApiGen.getBuyEnterprisePrivilegeIntent(activity, str, str2, z);
        }
        return null;
    }

}
