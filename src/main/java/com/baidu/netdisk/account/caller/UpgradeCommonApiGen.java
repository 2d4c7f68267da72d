/*
 * Declares the upgrade component operations that are reached through the communication proxy, with
 * @Caller naming the provider class. UpgradeCommonCaller wraps each method one to one in a static
 * method that supplies a fallback value when no proxy exists. The methods cover the version-update
 * helper and its error texts, install-state flags, and stored APK version strings.
 */
package com.baidu.netdisk.account.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

@Caller("com.baidu.netdisk.component.upgrade.provider.UpgradeCommonApi")
public interface UpgradeCommonApiGen {

    public ILCUpdateHelper getVersionUpdateHelper();

    public void removeLCResultListener(IUpgradeCallBack paramIUpgradeCallBack);

    /**
     * Takes a boxed Boolean, whereas putCoverInstallFirstLaunch takes a primitive, so a caller can
     * pass null through to the provider.
     */
    public void setPersonalFirstLogin(Boolean paramBoolean);

    public String getVersionUpdateNetworkError();

    public String getVersionUpdateServerError();

    public void downloadLC(Context paramContext, UpdateInfo paramUpdateInfo);

    public void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall paramHandlerVideoPlayerPluginInstall);

    public boolean isCoverInstallForVideoSO();

    public boolean isAfterVer880();

    public boolean isPersonalFirstLogin();

    public boolean isCoverInstall();

    public boolean isFirstInstall();

    /**
     * Through UpgradeCommonCaller, this yields -1 when no proxy can be created.
     */
    public int compareVersion(String paramString1, String paramString2);

    public void putCoverInstallFirstLaunch(boolean isFirst);

    public boolean getCoverInstallFirstLaunch();

    /**
     * Each put/get pair writes and reads a version string through the provider; through the caller
     * wrapper, puts do nothing and getters return null without a proxy.
     */
    public void putLastApkVersion(String apkVersion);

    public String getLastApkVersion();

    public void putCurrApkVersion(String apkVersion);

    public String getCurrApkVersion();

    public boolean hasCurrApkVersion();

    public String getUpgradeHelper2IsFirstInstall();

}
