/*
 * Static facade over the upgrade provider declared by UpgradeCommonApiGen. Each method asks
 * CommunicationManager for a proxy, forwards the call and returns its result. Most methods share
 * names with UpgradeHelper's, but here they reach the stored version state through the provider
 * rather than by calling UpgradeHelper. When no proxy is returned, void calls are skipped, and
 * getters fall back to null, false or -1. A missing provider therefore reads as no cover install,
 * no first install, no first login and no stored versions.
 */
package com.baidu.netdisk.component.upgrade.binaryapi.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

public final class UpgradeCaller {
    /**
     * Returns null when the provider is unavailable, so callers must check before using the
     * helper.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        ILCUpdateHelper lCUpdateHelper = null;
        if (proxy != null) {
            lCUpdateHelper = proxy.getVersionUpdateHelper();
        }
        return lCUpdateHelper;
    }

    /**
     * Skipped silently without a proxy, so a listener registered earlier through the provider
     * stays registered.
     */
    public static void removeLCResultListener(IUpgradeCallBack upgradeCallBack) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.removeLCResultListener(upgradeCallBack);
        }
    }

    /**
     * Without a proxy the download is never started, and the caller gets no error.
     */
    public static void downloadLC(Context context, UpdateInfo updateInfo) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.downloadLC(context, updateInfo);
        }
    }

    /**
     * Both error-text getters return null without a proxy, so a caller showing the text needs its
     * own fallback.
     */
    public static String getVersionUpdateNetworkError() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        String VersionUpdateNetworkError = null;
        if (proxy != null) {
            VersionUpdateNetworkError = proxy.getVersionUpdateNetworkError();
        }
        return VersionUpdateNetworkError;
    }

    public static String getVersionUpdateServerError() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        String VersionUpdateServerError = null;
        if (proxy != null) {
            VersionUpdateServerError = proxy.getVersionUpdateServerError();
        }
        return VersionUpdateServerError;
    }

    /**
     * Without a proxy neither the plugin install nor the recording of its version happens, so a
     * later call with a proxy will still see an install as pending.
     */
    public static void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handlerVideoPlayerPluginInstall) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.doFirstCoverInstallForVideoSO(handlerVideoPlayerPluginInstall);
        }
    }

    /**
     * The false fallback reads as "no install needed".
     */
    public static boolean isCoverInstallForVideoSO() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean CoverInstallForVideoSO = false;
        if (proxy != null) {
            CoverInstallForVideoSO = proxy.isCoverInstallForVideoSO();
        }
        return CoverInstallForVideoSO;
    }

    public static boolean isAfterVer880() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean AfterVer880 = false;
        if (proxy != null) {
            AfterVer880 = proxy.isAfterVer880();
        }
        return AfterVer880;
    }

    /**
     * The fallback is false, whereas UpgradeHelper.isPersonalFirstLogin returns true when the flag
     * was never written. An unavailable provider and a fresh install therefore give opposite
     * answers.
     */
    public static boolean isPersonalFirstLogin() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean PersonalFirstLogin = false;
        if (proxy != null) {
            PersonalFirstLogin = proxy.isPersonalFirstLogin();
        }
        return PersonalFirstLogin;
    }

    /**
     * Takes a boxed Boolean, and null is forwarded unchanged.
     */
    public static void setPersonalFirstLogin(Boolean isFirstLogin) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.setPersonalFirstLogin(isFirstLogin);
        }
    }


    public static boolean isCoverInstall() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean CoverInstall = false;
        if (proxy != null) {
            CoverInstall = proxy.isCoverInstall();
        }
        return CoverInstall;
    }

    /**
     * The fallback of false means a first install is not reported when the provider is missing.
     */
    public static boolean isFirstInstall() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean FirstInstall = false;
        if (proxy != null) {
            FirstInstall = proxy.isFirstInstall();
        }
        return FirstInstall;
    }

    /**
     * The -1 fallback looks the same as "v1 is older". Callers cannot tell a missing provider from
     * a real comparison result.
     */
    public static int compareVersion(String v1, String v2) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        int compareVersion = -1;
        if (proxy != null) {
            compareVersion = proxy.compareVersion(v1, v2);
        }
        return compareVersion;
    }

    /**
     * The put methods return nothing, so the caller cannot tell whether the value was saved or the
     * call was skipped.
     */
    public static void putCoverInstallFirstLaunch(boolean isFirstLaunch) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.putCoverInstallFirstLaunch(isFirstLaunch);
        }
    }

    public static boolean getCoverInstallFirstLaunch() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean CoverInstallFirstLaunch = false;
        if (proxy != null) {
            CoverInstallFirstLaunch = proxy.getCoverInstallFirstLaunch();
        }
        return CoverInstallFirstLaunch;
    }

    /**
     * Stores the last-run version through the provider; nothing happens without a proxy.
     */
    public static void putLastApkVersion(String version) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.putLastApkVersion(version);
        }
    }

    public static String getLastApkVersion() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        String LastApkVersion = null;
        if (proxy != null) {
            LastApkVersion = proxy.getLastApkVersion();
        }
        return LastApkVersion;
    }

    /**
     * Stores the current version through the provider. Skipping this leaves the cover-install
     * checks answering from the previously stored version.
     */
    public static void putCurrApkVersion(String version) {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxy != null) {
            proxy.putCurrApkVersion(version);
        }
    }

    /**
     * Returns null both when no proxy exists and when the provider returns null.
     */
    public static String getCurrApkVersion() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        String CurrApkVersion = null;
        if (proxy != null) {
            CurrApkVersion = proxy.getCurrApkVersion();
        }
        return CurrApkVersion;
    }

    /**
     * Falls back to false, the same answer as when no current version has been stored.
     */
    public static boolean hasCurrApkVersion() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        boolean hasCurrApkVersion = false;
        if (proxy != null) {
            hasCurrApkVersion = proxy.hasCurrApkVersion();
        }
        return hasCurrApkVersion;
    }

    /**
     * Returns the provider's answer as a String, or null without a proxy, so callers must handle
     * null before parsing or comparing it.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        UpgradeCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        String isFirstInstall = null;
        if (proxy != null) {
            isFirstInstall = proxy.getUpgradeHelper2IsFirstInstall();
        }
        return isFirstInstall;
    }

}
