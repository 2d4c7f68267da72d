/*
 * A static facade over the upgrade component. Each method asks CommunicationManager's proxy to
 * create an UpgradeCommonApiGen, forwards its arguments unchanged and returns the result. When
 * create yields null, nothing is forwarded and a fixed fallback applies: null for the helper and
 * string getters, false for boolean queries, -1 for compareVersion, and nothing at all for void
 * methods. The class keeps no state between calls, so the order of calls does not matter here.
 */
package com.baidu.netdisk.account.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

 public final class UpgradeCommonCaller {


    /**
     * Returns the provider's update helper, or null if the upgrade component cannot be reached.
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        // The proxy lookup is repeated in every method rather than kept in a field, so each call
        // depends on what create returns at that moment.
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getVersionUpdateHelper();
        }
        return null;
    }

    /**
     * Forwards the listener for removal; without a proxy the call does nothing and signals no
     * error.
     */
    public static void removeLCResultListener(IUpgradeCallBack paramIUpgradeCallBack) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.removeLCResultListener(paramIUpgradeCallBack);
        }
    }

    /**
     * Callers that show this text must handle a null message, which is what they get when no proxy
     * exists.
     */
    public static String getVersionUpdateNetworkError() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getVersionUpdateNetworkError();
        }
        return null;
    }

     /**
      * The server-error text has the same null fallback as the network-error text above.
      */
     public static String getVersionUpdateServerError() {
         UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
         if(upgradeCommonApiGen != null) {
             return upgradeCommonApiGen.getVersionUpdateServerError();
         }
         return null;
     }

    /**
     * Starts the provider's download for the given update info; because the method returns void,
     * callers cannot tell when a missing proxy prevented the download.
     */
    public static void downloadLC(Context paramContext, UpdateInfo paramUpdateInfo) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.downloadLC(paramContext, paramUpdateInfo);
        }
    }

    /**
     * Passes the install handler to the provider; with no proxy, this path never uses the handler.
     */
    public static void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handlerVideoPlayerPluginInstall) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.doFirstCoverInstallForVideoSO(handlerVideoPlayerPluginInstall);
        }
    }

    /**
     * A false fallback cannot be told apart from a genuine negative answer from the provider.
     */
    public static boolean isCoverInstallForVideoSO() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isCoverInstallForVideoSO();
        }
        return false;
    }

    /**
     * An unreachable component gives the same false answer as a negative one.
     */
    public static boolean isAfterVer880() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isAfterVer880();
        }
        return false;
    }

    /**
     * Reads the flag that setPersonalFirstLogin writes; it is false when the provider is
     * unreachable.
     */
    public static boolean isPersonalFirstLogin() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isPersonalFirstLogin();
        }
        return false;
    }

    /**
     * The boxed Boolean is passed through exactly as given, including null.
     */
    public static void setPersonalFirstLogin(Boolean paramBoolean) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.setPersonalFirstLogin(paramBoolean);
        }
    }

    /**
     * When no proxy exists, isCoverInstall and isFirstInstall both report false at the same time.
     */
    public static boolean isCoverInstall() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isCoverInstall();
        }
        return false;
    }

    public static boolean isFirstInstall() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.isFirstInstall();
        }
        return false;
    }

    /**
     * Delegates the comparison of the two version strings to the provider.
     */
    public static int compareVersion(String paramString1, String paramString2) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.compareVersion(paramString1, paramString2);
        }
        // Without a proxy the answer is -1 whatever the inputs are, e.g. compareVersion("2.0",
        // "1.0") still returns -1.
        return -1;
    }

    /**
     * Writes the cover-install first-launch flag; getCoverInstallFirstLaunch reads it back.
     */
    public static void putCoverInstallFirstLaunch(boolean isFirst) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.putCoverInstallFirstLaunch(isFirst);
        }
    }

    /**
     * Reports false when unreachable, even if true was stored earlier through the provider.
     */
    public static boolean getCoverInstallFirstLaunch() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getCoverInstallFirstLaunch();
        }
        return false;
    }

    /**
     * Stores the previous APK version string with the provider; without a proxy the value is
     * dropped.
     */
    public static void putLastApkVersion(String apkVersion) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.putLastApkVersion(apkVersion);
        }
    }

    /**
     * Returns the stored previous version, or null with no proxy.
     */
    public static String getLastApkVersion() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getLastApkVersion();
        }
        return null;
    }

    /**
     * Stores the current APK version string with the provider; without a proxy the value is
     * dropped.
     */
    public static void putCurrApkVersion(String apkVersion) {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            upgradeCommonApiGen.putCurrApkVersion(apkVersion);
        }
    }

    /**
     * Returns the stored current version, or null with no proxy.
     */
    public static String getCurrApkVersion() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getCurrApkVersion();
        }
        return null;
    }

    /**
     * Returns false without a proxy, so a caller that checks this before getCurrApkVersion also
     * skips that call's null fallback.
     */
    public static boolean hasCurrApkVersion() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.hasCurrApkVersion();
        }
        return false;
    }

    /**
     * Returns a String even though the name reads like a boolean query; the result is null when no
     * proxy exists.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        UpgradeCommonApiGen upgradeCommonApiGen = CommunicationManager.getInstance().getProxy().create(UpgradeCommonApiGen.class);
        if(upgradeCommonApiGen != null) {
            return upgradeCommonApiGen.getUpgradeHelper2IsFirstInstall();
        }
        return null;
    }
}
