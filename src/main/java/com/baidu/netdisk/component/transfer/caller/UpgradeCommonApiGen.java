/*
 * Manages version and install state through the provider named in @Caller. It holds put/get pairs
 * for the current and last apk version and for the cover-install first-launch flag. It also
 * compares version strings and handles the LC download with its callback removal. Plain boolean
 * queries report the install state.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

@Caller(value = "com.baidu.netdisk.component.upgrade.provider.UpgradeCommonApi")

public interface UpgradeCommonApiGen {
    ILCUpdateHelper getVersionUpdateHelper();

    boolean isAfterVer880();

    boolean isFirstInstall();

    boolean getCoverInstallFirstLaunch();

    String getCurrApkVersion();

    String getLastApkVersion();

    boolean isCoverInstall();

    /**
     * Writes the value getCurrApkVersion reads back; hasCurrApkVersion reports whether one is
     * present.
     */
    void putCurrApkVersion(String apkVersion);

    /**
     * Writes the last apk version, the counterpart of getLastApkVersion.
     */
    void putLastApkVersion(String apkVersion);

    void putCoverInstallFirstLaunch(boolean isFirstLanch);

    boolean hasCurrApkVersion();

    /**
     * Starts from an UpdateInfo and returns nothing, so progress reaches the caller only through
     * other callbacks.
     */
    void downloadLC(Context context, final UpdateInfo updateInfo);

    boolean isPersonalFirstLogin();

    /**
     * Takes a boxed Boolean, unlike the primitive booleans used elsewhere here.
     */
    void setPersonalFirstLogin(Boolean value);

    /**
     * Returns an int for two version strings; the order of the arguments matters to the result.
     */
    int compareVersion(String version1, String version2);

    String getVersionUpdateServerError();

    String getVersionUpdateNetworkError();

    void removeLCResultListener(final IUpgradeCallBack callBack);

    String getUpgradeHelper2IsFirstInstall();

    void doFirstCoverInstallForVideoSO(final HandlerVideoPlayerPluginInstall handlerPlugInInstall);

    boolean isCoverInstallForVideoSO();

}
