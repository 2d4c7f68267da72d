/*
 * Routes version-upgrade queries and install-state reads and writes through the
 * UpgradeCommonApiGen implementation that CommunicationManager's proxy creates. Each method
 * repeats the lookup per call and forwards its arguments unchanged. The put and get pairs (last
 * and current APK version, cover-install first launch) hold nothing in this class between a put
 * and its get. Without an implementation, reads fall back to null, false or -1 and writes are
 * ignored, so a put made then is lost and the later get returns its fallback.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

public final class VersionUpgradeCaller {

    /**
     * Returns null when no implementation exists, so the helper must be null-checked before any
     * call on it.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getVersionUpdateHelper();
        }
        return null;
    }

    /**
     * A silent no-op without an implementation; this class keeps no record of which listeners were
     * added.
     */
    public static void removeLCResultListener(IUpgradeCallBack listener) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.removeLCResultListener(listener);
        }
    }

    /**
     * Nothing starts and nothing is reported when no implementation exists, so a caller that shows
     * download progress gets no signal from this path.
     */
    public static void downloadLC(Context context, UpdateInfo info) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.downloadLC(context, info);
        }
    }

    /**
     * Returns null, not an empty or default message, when no implementation exists, so text built
     * from it needs its own fallback.
     */
    public static String getVersionUpdateNetworkError() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getVersionUpdateNetworkError();
        }
        return null;
    }

    public static String getVersionUpdateServerError() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getVersionUpdateServerError();
        }
        return null;
    }

    /**
     * handler is forwarded as given; when no implementation exists, nothing in this class invokes
     * it.
     */
    public static void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handler) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.doFirstCoverInstallForVideoSO(handler);
        }
    }

    /**
     * false is both the fallback and a possible real answer, so it cannot show whether an
     * implementation was reached.
     */
    public static boolean isCoverInstallForVideoSO() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.isCoverInstallForVideoSO();
        }
        return false;
    }

    public static boolean isAfterVer880() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.isAfterVer880();
        }
        return false;
    }

    /**
     * Reads as false with no implementation, so that case looks like a repeat login.
     */
    public static boolean isPersonalFirstLogin() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.isPersonalFirstLogin();
        }
        return false;
    }

    /**
     * isFirstLogin is a boxed Boolean and is forwarded without any null check in this class.
     */
    public static void setPersonalFirstLogin(Boolean isFirstLogin) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.setPersonalFirstLogin(isFirstLogin);
        }
    }

    /**
     * Together with isFirstInstall, with no implementation this reads false, so that case looks
     * like neither a fresh nor a cover install.
     */
    public static boolean isCoverInstall() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.isCoverInstall();
        }
        return false;
    }

    public static boolean isFirstInstall() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.isFirstInstall();
        }
        return false;
    }

    /**
     * With no implementation the result is -1 for any pair, so compareVersion("9", "1") and
     * compareVersion("1", "9") both return -1 in that case.
     */
    public static int compareVersion(String installedVersion, String updatedVersion) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.compareVersion(installedVersion, updatedVersion);
        }
        return -1;
    }

    /**
     * Pairs with getCoverInstallFirstLaunch; the flag is not held here, so it is lost when no
     * implementation exists.
     */
    public static void putCoverInstallFirstLaunch(boolean isFirstLaunch) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.putCoverInstallFirstLaunch(isFirstLaunch);
        }
    }

    /**
     * Returns false when no implementation exists, even right after
     * putCoverInstallFirstLaunch(true).
     */
    public static boolean getCoverInstallFirstLaunch() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getCoverInstallFirstLaunch();
        }
        return false;
    }

    /**
     * Pairs with getLastApkVersion; apkVersion is passed unchanged, and nothing is stored when no
     * implementation exists.
     */
    public static void putLastApkVersion(String apkVersion) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.putLastApkVersion(apkVersion);
        }
    }

    public static String getLastApkVersion() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getLastApkVersion();
        }
        return null;
    }

    /**
     * Pairs with getCurrApkVersion and hasCurrApkVersion; apkVersion is forwarded unchanged.
     */
    public static void putCurrApkVersion(String apkVersion) {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.putCurrApkVersion(apkVersion);
        }
    }

    public static String getCurrApkVersion() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getCurrApkVersion();
        }
        return null;
    }

    /**
     * With no implementation this returns false while getCurrApkVersion returns null, so the two
     * fallbacks agree.
     */
    public static boolean hasCurrApkVersion() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.hasCurrApkVersion();
        }
        return false;
    }

    /**
     * The value is a String, not a boolean, and is null when no implementation exists.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        UpgradeCommonApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getUpgradeHelper2IsFirstInstall();
        }
        return null;
    }
}
