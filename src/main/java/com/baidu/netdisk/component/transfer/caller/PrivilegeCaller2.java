/*
 * Obtains purchase and privilege Intents and launches pay flows by resolving a
 * PrivilegeProductApiGen from the CommunicationManager proxy on each call and forwarding to it. No
 * state is kept, so calls can come in any order. When create returns null, every Intent getter
 * returns null, isIntentUsePrivilege returns false, and both startActivityForResult wrappers do
 * nothing, so no pay screen is started.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PrivilegeCaller2 {

    /**
     * A null Intent here means either there is no implementation or none was built, so pass it to
     * startActivity only after a null check.
     */
    public static Intent getPdf2wordIntent(Activity activity) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getPdf2wordIntent(activity) : null;
    }

    /**
     * False covers both a missing implementation and a real negative answer; the && skips the
     * forwarded call when api is null.
     */
    public static boolean isIntentUsePrivilege(Intent intent) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null && api.isIntentUsePrivilege(intent);
    }

    public static Intent getBuyTransferFileIntent(Activity activity) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getBuyTransferFileIntent(activity) : null;
    }

    public static Intent getBuyUnzipIntent(Activity activity) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getBuyUnzipIntent(activity) : null;
    }

    public static Intent getBuyAVCardIntent(Activity activity, String avCardProductId) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getBuyAVCardIntent(activity, avCardProductId) : null;
    }

    /**
     * This is overloaded with the Fragment form below. Both take (String, String, int) after the
     * host, so the host's type alone decides which implementation method runs.
     */
    public static void startActivityForResult(Activity activity, String vipProductId, String price, int vip_flag) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        if (api != null) {
            api.startActivityForResult(activity, vipProductId, price, vip_flag);
        }
    }

    /**
     * The two getIntent overloads are told apart by argument count: (context, packageName) versus
     * (context, productid, className).
     */
    public static Intent getIntent(Context context, String packageName) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getIntent(context, packageName) : null;
    }

    public static Intent getIntent(Context context, String productid, String className) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getIntent(context, productid, className) : null;
    }

    public static void startActivityForResult(Fragment fragment, String tid, String tocken, int requestCode) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        if (api != null) {
            api.startActivityForResult(fragment, tid, tocken, requestCode);
        }
    }

    public static Intent getBuyEnterprisePrivilegeIntent(Activity activity, String vipProductId, String price, boolean bFromDialog) {
        PrivilegeProductApiGen api = CommunicationManager.getInstance().getProxy().create(PrivilegeProductApiGen.class);
        return api != null ? api.getBuyEnterprisePrivilegeIntent(activity, vipProductId, price, bFromDialog) : null;
    }
}
