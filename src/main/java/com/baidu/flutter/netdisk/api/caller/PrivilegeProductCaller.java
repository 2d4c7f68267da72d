/*
 * Obtains purchase and privilege Intents and starts privilege pages through the implementation of
 * PrivilegeProductApiGen that the communication proxy creates on each call. With no
 * implementation, the Intent getters return null and isIntentUsePrivilege returns false. The two
 * startActivityForResult overloads then return without starting anything, so nothing is delivered
 * for reqCode. Callers must null-check every returned Intent before starting an activity with it.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PrivilegeProductCaller {

    /**
     * Each buy or convert getter below repeats this lookup and has the same null fallback.
     */
    public static Intent getPdf2wordIntent(Activity activity) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getPdf2wordIntent(activity);
        }
        return null;
    }

    /**
     * False covers both an Intent without a privilege and the no-implementation case.
     */
    public static boolean isIntentUsePrivilege(Intent intent) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.isIntentUsePrivilege(intent);
        }
        return false;
    }

    public static Intent getBuyTransferFileIntent(Activity activity) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getBuyTransferFileIntent(activity);
        }
        return null;
    }

    public static Intent getBuyUnzipIntent(Activity activity) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getBuyUnzipIntent(activity);
        }
        return null;
    }

    /**
     * Unlike the other buy getters, this one also takes logId, which is forwarded unchanged.
     */
    public static Intent getBuyAVCardIntent(Activity activity, String logId) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getBuyAVCardIntent(activity, logId);
        }
        return null;
    }

    /**
     * The Activity and Fragment overloads share one shape. The third argument is named productId
     * here and reqId in the Fragment form, and both are forwarded unchanged.
     */
    public static void startActivityForResult(Activity activity, String url, String productId, int reqCode) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            api.startActivityForResult(activity, url, productId, reqCode);
        }
    }

    /**
     * The two getIntent overloads differ only by the extra path string. Java picks the overload by
     * argument count, and both return null without an implementation.
     */
    public static Intent getIntent(Context context, String from) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getIntent(context, from);
        }
        return null;
    }

    public static Intent getIntent(Context context, String from, String path) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getIntent(context, from, path);
        }
        return null;
    }

    /**
     * Takes a Fragment instead of an Activity. Apart from that, it behaves like the Activity
     * overload above.
     */
    public static void startActivityForResult(Fragment fragment, String url, String reqId, int reqCode) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            api.startActivityForResult(fragment, url, reqId, reqCode);
        }
    }

    /**
     * minCapacity is a String, not a number, and is forwarded without parsing. hasIntentPrivilege
     * is passed as given, so this class does no privilege check of its own.
     */
    public static Intent getBuyEnterprisePrivilegeIntent(Activity activity, String minCapacity, String path,
            boolean hasIntentPrivilege) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PrivilegeProductApiGen.class);
        if (api != null) {
            return api.getBuyEnterprisePrivilegeIntent(activity, minCapacity, path, hasIntentPrivilege);
        }
        return null;
    }
}
