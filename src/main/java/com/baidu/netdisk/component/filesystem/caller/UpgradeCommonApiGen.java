/*
 * Declares version and install-state access for upgrades. This covers current and last APK version
 * strings, version comparison, first-install and cover-install flags, LC download with listener
 * removal, and a first-cover-install step for video SO handled through a handler.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;

@Caller("com.baidu.netdisk.component.upgrade.provider.UpgradeCommonApi")
public interface UpgradeCommonApiGen {
    ILCUpdateHelper getVersionUpdateHelper();

    /**
     * The current version has a presence check, a getter and a putter. The last version below has
     * only a putter and a getter.
     */
    boolean hasCurrApkVersion();
    String getCurrApkVersion();
    void putCurrApkVersion(String version);

    void putLastApkVersion(String version);
    String getLastApkVersion();

    /**
     * Compares two version strings and returns an int. What its sign means is not fixed by this
     * interface.
     */
    int compareVersion(String s1, String s2);

    String getVersionUpdateServerError();

    String getVersionUpdateNetworkError();

    boolean isFirstInstall();

    void downloadLC(Context context,UpdateInfo info);

    void removeLCResultListener(IUpgradeCallBack listener);
    String getUpgradeHelper2IsFirstInstall();

    /**
     * Takes a boxed Boolean, so null can be passed, while the getter returns a primitive boolean.
     */
    void setPersonalFirstLogin(Boolean newInstall);

    boolean isPersonalFirstLogin();

    void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handler);

    boolean isCoverInstall();

    boolean isCoverInstallForVideoSO();

    void putCoverInstallFirstLaunch(boolean firstCoverInstallLaunch);

    boolean getCoverInstallFirstLaunch();

    boolean isAfterVer880();
}
