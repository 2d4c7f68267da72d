/*
 * Static account facade. Each method asks CommunicationManager's proxy for an AccountUtilsGen,
 * forwards the call with its arguments unchanged, and returns the result. When create yields null,
 * the call is absorbed: void methods do nothing, strings come back null, booleans false, and int
 * or long queries -1. No field caches the proxy, so every call repeats the getInstance, getProxy
 * and create lookup and picks up whatever implementation is current.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.OpenBdussCallback;
import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.TplStokenCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

/**
 * Final with no fields; every member is static, and no state is kept between calls.
 */
public final class UserInfoProvider {
    public static void startLoginActivity() {
        // create runs on every invocation; the null check is what turns a missing implementation
        // into a quiet no-op.
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            impl.startLoginActivity();
        }
    }

    public static String getBduss() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getBduss();
        }
        // A null here cannot be told apart from an implementation that itself returned null.
        return null;
    }

    public static String getUid() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getUid();
        }
        return null;
    }

    public static boolean isLogin() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.isLogin();
        }
        // With no implementation, the user is reported as logged out.
        return false;
    }

    public static String getUserName() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getUserName();
        }
        return null;
    }

    public static void logout() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            impl.logout();
        }
    }

    /**
     * TplStokenCallback here is the imported login-module type, which a single-type import makes
     * take precedence over this package's interface of the same name. If no implementation is
     * found, the callback is never invoked, so a caller waiting for a reply gets none.
     */
    public static void getStoken(TplStokenCallback callback) {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            impl.getStoken(callback);
        }
    }

    public static String getPToken() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getPToken();
        }
        return null;
    }

    public static int getVipLevel() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getVipLevel();
        }
        // -1 is the fallback level, indistinguishable from an implementation that returns -1
        // itself.
        return -1;
    }

    public static int getGrowthLevel() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getGrowthLevel();
        }
        return -1;
    }

    public static long getVipEndTime() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getVipEndTime();
        }
        // The long queries fall back to -1 as well, matching the int level queries above.
        return -1;
    }

    public static long workPackageEndTime() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.workPackageEndTime();
        }
        return -1;
    }

    public static boolean isSvipOverdueUser() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.isSvipOverdueUser();
        }
        return false;
    }

    public static String getDisplayName() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getDisplayName();
        }
        return null;
    }

    public static String getCloudAvatarURL() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getCloudAvatarURL();
        }
        return null;
    }

    public static boolean isThirdAccount() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.isThirdAccount();
        }
        return false;
    }

    public static boolean isAnonymous() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.isAnonymous();
        }
        return false;
    }

    /**
     * Registration is silently skipped when no implementation exists, so the callback then
     * receives nothing through this call.
     */
    public static void addAccountChangeCallback(AccountChangeCallback callback) {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            impl.addAccountChangeCallback(callback);
        }
    }

    /**
     * Forwards the instance unchanged; matching it against earlier registrations is left to the
     * implementation.
     */
    public static void removeAccountChangeCallback(AccountChangeCallback callback) {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            impl.removeAccountChangeCallback(callback);
        }
    }

    /**
     * The callback type is the imported login-module OpenBdussCallback; str and appId pass through
     * untouched, and with no implementation none of its methods are called.
     */
    public static void getOpenBduss(String str, List<String> appId, OpenBdussCallback callback) {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            impl.getOpenBduss(str, appId, callback);
        }
    }

    public static String getCloudUK() {
        AccountUtilsGen impl = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (impl != null) {
            return impl.getCloudUK();
        }
        return null;
    }
}
