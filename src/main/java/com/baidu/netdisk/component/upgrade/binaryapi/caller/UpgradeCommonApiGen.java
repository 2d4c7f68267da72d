/*
 * Declares the upgrade provider's API, bound by the @Caller annotation to the provider class named
 * in its string. UpgradeCaller wraps each method and supplies a fallback value when no proxy is
 * available.
 */
package com.baidu.netdisk.component.upgrade.binaryapi.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

/**
 * The provider is named only by this string, so a rename is not caught at compile time.
 */
@Caller("com.baidu.netdisk.component.upgrade.provider.UpgradeCommonApi")
public interface UpgradeCommonApiGen {
    /**
     * Returns a helper object from the provider, which UpgradeCaller passes through unchanged.
     */
    ILCUpdateHelper getVersionUpdateHelper();
    void removeLCResultListener(IUpgradeCallBack upgradeCallBack);
    void downloadLC(Context context, UpdateInfo updateInfo);
    String getVersionUpdateNetworkError();
    String getVersionUpdateServerError();
    void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handlerVideoPlayerPluginInstall);
    boolean isCoverInstallForVideoSO();
    boolean isAfterVer880();
    boolean isPersonalFirstLogin();
    /**
     * Takes a boxed Boolean, so null can be passed.
     */
    void setPersonalFirstLogin(Boolean isFirstLogin);
    boolean isCoverInstall();
    boolean isFirstInstall();
    /**
     * Declares no checked exception, unlike UpgradeHelper.compareVersion, which throws on null
     * input.
     */
    int compareVersion(String v1, String v2);
    void putCoverInstallFirstLaunch(boolean isFirstLaunch);
    boolean getCoverInstallFirstLaunch();
    void putLastApkVersion(String version);
    String getLastApkVersion();
    void putCurrApkVersion(String version);
    String getCurrApkVersion();
    /**
     * Reports only whether a current version is stored, unlike getCurrApkVersion, which returns
     * the value itself.
     */
    boolean hasCurrApkVersion();
    String getUpgradeHelper2IsFirstInstall();
}
