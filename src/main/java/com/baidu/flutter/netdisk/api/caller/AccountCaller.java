/*
 * Gives the app account queries and actions without holding a reference to the account module.
 * Every method asks CommunicationManager's singleton proxy for an AccountUtilsGen and forwards its
 * arguments to the provider method of the same name. No provider is cached, so each call repeats
 * the lookup, and a provider that appears later is used on the next call. When create returns
 * null, nothing is forwarded and a fixed fallback is returned instead: null for strings, -1 for
 * numbers, false for flags, and nothing at all for void methods.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class AccountCaller {

    /**
     * If no provider is found, the login screen is not shown and the caller gets no signal of
     * that.
     */
    public static void startLoginActivity() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (provider != null) {
            provider.startLoginActivity();
        }
    }

    /**
     * Returns null both when no provider is found and when the provider itself returns null, so
     * callers cannot tell those two cases apart.
     */
    public static String getBduss() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getBduss() : null;
    }

    public static String getUid() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getUid() : null;
    }

    /**
     * The short-circuit && means isLogin is never called on a null provider, and a missing
     * provider reads as logged out.
     */
    public static boolean isLogin() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null && provider.isLogin();
    }

    public static String getUserName() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getUserName() : null;
    }

    public static void logout() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (provider != null) {
            provider.logout();
        }
    }

    /**
     * The callback is passed through untouched; without a provider it is never invoked, so any
     * code waiting on it gets no answer.
     */
    public static void getStoken(TplStokenCallback tplStokenCallback) {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (provider != null) {
            provider.getStoken(tplStokenCallback);
        }
    }

    public static String getPToken() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getPToken() : null;
    }

    /**
     * The -1 fallback marks a missing provider; a check such as level >= 1 treats it as lower than
     * any non-negative level.
     */
    public static int getVipLevel() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getVipLevel() : -1;
    }

    public static int getGrowthLevel() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getGrowthLevel() : -1;
    }

    /**
     * The int literal -1 widens to -1L, so a test such as endTime > now is false for any
     * non-negative now when no provider exists.
     */
    public static long getVipEndTime() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getVipEndTime() : -1;
    }

    public static long workPackageEndTime() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.workPackageEndTime() : -1;
    }

    /**
     * Falls back to false, so a missing provider is indistinguishable from a user the provider
     * reports as not overdue.
     */
    public static boolean isSvipOverdueUser() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null && provider.isSvipOverdueUser();
    }

    public static String getDisplayName() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getDisplayName() : null;
    }

    public static String getCloudAvatarURL() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getCloudAvatarURL() : null;
    }

    public static boolean isThirdAccount() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null && provider.isThirdAccount();
    }

    public static boolean isAnonymous() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null && provider.isAnonymous();
    }

    /**
     * A callback added while no provider existed was never registered, so it will not hear account
     * changes even after a provider appears; it must be added again.
     */
    public static void addAccountChangeCallback(AccountChangeCallback accountChangeCallback) {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (provider != null) {
            provider.addAccountChangeCallback(accountChangeCallback);
        }
    }

    public static void removeAccountChangeCallback(AccountChangeCallback accountChangeCallback) {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (provider != null) {
            provider.removeAccountChangeCallback(accountChangeCallback);
        }
    }

    /**
     * appName, domains and the callback go to the provider as given, with no null or empty check;
     * without a provider the callback is never called.
     */
    public static void getOpenBduss(String appName, List<String> domains, OpenBdussCallback openBdussCallback) {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        if (provider != null) {
            provider.getOpenBduss(appName, domains, openBdussCallback);
        }
    }

    /**
     * Null here means either no provider or a null value from it.
     */
    public static String getCloudUK() {
        AccountUtilsGen provider = CommunicationManager.getInstance().getProxy().create(AccountUtilsGen.class);
        return provider != null ? provider.getCloudUK() : null;
    }

}
