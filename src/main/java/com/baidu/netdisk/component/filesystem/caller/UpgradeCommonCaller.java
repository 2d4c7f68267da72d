/*
 * Gives main-project code static access to upgrade and install-state helpers held by an
 * UpgradeCommonApiGen implementation, looked up through CommunicationManager's proxy on every
 * call. Each method forwards its arguments and returns the implementation's answer unchanged. When
 * create returns null, setters and actions do nothing, boolean queries return false, String and
 * object getters return null, and compareVersion returns -1. Paired put and get methods, such as
 * putLastApkVersion and getLastApkVersion, meet only through the implementation, so a value
 * written here can be read back only when an implementation is present for both calls.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

/**
 * 升级公用方法
 */
// 升级
public final class UpgradeCommonCaller {

    public static ILCUpdateHelper getVersionUpdateHelper() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getVersionUpdateHelper();
        }
        // Null when no implementation is available, so callers must check it before requesting an
        // update.
        return null;
    }

    public static void removeLCResultListener(IUpgradeCallBack iUpgradeCallBack) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            // The callback is passed as given, and with no implementation nothing is removed and
            // no error is raised.
            upgradeCommonApiGen.removeLCResultListener(iUpgradeCallBack);
        }
    }

    public static void downloadLC(Context context, UpdateInfo updateInfo) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            // Context and UpdateInfo are forwarded untouched, and the download is skipped silently
            // when no implementation is found.
            upgradeCommonApiGen.downloadLC(context, updateInfo);
        }
    }

    public static String getVersionUpdateNetworkError() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getVersionUpdateNetworkError();
        }
        // Returns null rather than a message when no implementation answers, and the server-error
        // getter below works the same way.
        return null;
    }

    public static String getVersionUpdateServerError() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getVersionUpdateServerError();
        }
        return null;
    }

    public static void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handlerVideoPlayerPluginInstall) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            // The handler goes to the implementation as given, and with no implementation this
            // call never uses the handler.
            upgradeCommonApiGen.doFirstCoverInstallForVideoSO(handlerVideoPlayerPluginInstall);
        }
    }

    public static boolean isCoverInstallForVideoSO() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isCoverInstallForVideoSO();
        }
        // The false fallback means a missing implementation reads as not a cover install.
        return false;
    }

    public static boolean isAfterVer880() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isAfterVer880();
        }
        // The version check also gives false when no implementation is available.
        return false;
    }

    public static boolean isPersonalFirstLogin() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isPersonalFirstLogin();
        }
        // Reads as false without an implementation, so code gated on a first login is skipped.
        return false;
    }

    public static void setPersonalFirstLogin(Boolean isFirst) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            // A null isFirst is passed on boxed, and nothing is stored when no implementation
            // exists.
            upgradeCommonApiGen.setPersonalFirstLogin(isFirst);
        }
    }

    public static boolean isCoverInstall() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isCoverInstall();
        }
        return false;
    }

    public static boolean isFirstInstall() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isFirstInstall();
        }
        // Like isCoverInstall, this reports false with a missing implementation, so both install
        // checks can be false at once.
        return false;
    }

    public static int compareVersion(String oldVersion, String newVersion) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.compareVersion(oldVersion, newVersion);
        }
        // The implementation decides the sign convention, and with no implementation the result is
        // -1 whatever the two strings are.
        return -1;
    }

    public static void putCoverInstallFirstLaunch(boolean isFirst) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            // The flag is stored only through the implementation, and getCoverInstallFirstLaunch
            // reads the same flag back, giving false if no implementation is present.
            upgradeCommonApiGen.putCoverInstallFirstLaunch(isFirst);
        }
    }

    public static boolean getCoverInstallFirstLaunch() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getCoverInstallFirstLaunch();
        }
        return false;
    }

    public static void putLastApkVersion(String currApkVersion) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            // The value is written through the implementation and read back by getLastApkVersion,
            // while putCurrApkVersion and getCurrApkVersion form a separate pair.
            upgradeCommonApiGen.putLastApkVersion(currApkVersion);
        }
    }

    public static String getLastApkVersion() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getLastApkVersion();
        }
        return null;
    }

    public static void putCurrApkVersion(String currApkVersion) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            upgradeCommonApiGen.putCurrApkVersion(currApkVersion);
        }
    }

    public static String getCurrApkVersion() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getCurrApkVersion();
        }
        // Null when no implementation is available, and hasCurrApkVersion below likewise reports
        // false in that case.
        return null;
    }

    public static boolean hasCurrApkVersion() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.hasCurrApkVersion();
        }
        return false;
    }

    public static String getUpgradeHelper2IsFirstInstall() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if (upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getUpgradeHelper2IsFirstInstall();
        }
        // The result is a String, not a boolean, passed through from the implementation, or null
        // when none is available.
        return null;
    }
}
