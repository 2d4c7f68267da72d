/*
 * Exposes upgrade and install-state operations to other components by forwarding to the object
 * returned by VersionUpdateHelper.getInstance or to static UpgradeHelper methods. A few members
 * bypass those helpers: they read or write AppConfig2 and AppConfig4 keys directly, or return
 * fixed strings. The class keeps no fields, so every instance behaves the same and callers may
 * create one wherever needed.
 */
package com.baidu.netdisk.component.upgrade.provider;

import android.content.Context;

import com.baidu.netdisk.component.upgrade.UpgradeHelper;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateHelper;

/**
 * 升级组件对外提供接口
 */
public class UpgradeCommonApi {
    public ILCUpdateHelper getVersionUpdateHelper() {
        return VersionUpdateHelper.getInstance();
    }

    /**
     * The removal runs on a BackgroundTask rather than the caller's thread, so this returns before
     * the listener is actually removed. A callback may still fire briefly after the call. The null
     * check skips removal quietly if getInstance gives no helper at that moment.
     */
    public void removeLCResultListener(final IUpgradeCallBack callBack) {
        new BackgroundTask("removeLCResultListener") {
            @Override
            protected void performExecute() {
                ILCUpdateHelper helper = VersionUpdateHelper.getInstance();
                if (helper != null) {
                    helper.removeLCResultListener(callBack);
                }
            }
        }.start();
    }

    /**
     * Unlike removeLCResultListener, this runs on the caller's thread and calls the helper without
     * a null check.
     */
    public void downloadLC(Context context, UpdateInfo info) {
        VersionUpdateHelper.getInstance().downloadLC(context, info);
    }

    public void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall callback) {
        UpgradeHelper.doFirstCoverInstallForVideoSO(callback);
    }

    public boolean isCoverInstallForVideoSO() {
        return UpgradeHelper.isCoverInstallForVideoSO();
    }

    public boolean isAfterVer880() {
        return UpgradeHelper.isAfterVer880();
    }

    public boolean isPersonalFirstLogin() {
        return UpgradeHelper.isPersonalFirstLogin();
    }

    /**
     * Writes the flag straight into AppConfig4 under is_personal_first_login, then calls commit
     * after the put so the change is stored.
     */
    public void setPersonalFirstLogin(Boolean aBoolean) {
        AppConfig4.getInstance().putBoolean("is_personal_first_login", aBoolean);
        AppConfig4.getInstance().commit();
    }

    public boolean isCoverInstall() {
        return UpgradeHelper.isCoverInstall();
    }

    public boolean isFirstInstall() {
        return UpgradeHelper.isFirstInstall();
    }

    /**
     * Any exception from the comparison, such as on a malformed version string, is printed and
     * turned into 0. The call therefore never throws, but a failed comparison looks the same as a
     * genuine 0 result.
     */
    public int compareVersion(String preVersion, String lastVersion) {
        try {
            return UpgradeHelper.compareVersion(preVersion, lastVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void putCoverInstallFirstLaunch(boolean value) {
        UpgradeHelper.putCoverInstallFirstLaunch(value);
    }

    public boolean getCoverInstallFirstLaunch() {
        return UpgradeHelper.getCoverInstallFirstLaunch();
    }

    public void putLastApkVersion(String verison) {
        UpgradeHelper.putLastApkVersion(verison);
    }

    public String getLastApkVersion() {
        return UpgradeHelper.getLastApkVersion();
    }

    public void putCurrApkVersion(String verison) {
        UpgradeHelper.putCurrApkVersion(verison);
    }

    public String getCurrApkVersion() {
        return UpgradeHelper.getCurrApkVersion();
    }

    /**
     * Checks only that the apk_version key is present in AppConfig2, not what it holds. A stored
     * empty string still counts as present.
     */
    public boolean hasCurrApkVersion() {
        return AppConfig2.getInstance().has("apk_version");
    }

    /**
     * Returns the key name itself, not a stored flag value.
     */
    public String getUpgradeHelper2IsFirstInstall() {
        return "is_first_install";
    }

    /**
     * Fixed code string, distinct from the one returned by getVersionUpdateServerError. Each call
     * returns the same literal.
     */
    public String getVersionUpdateNetworkError() {
        return "2";
    }

    public String getVersionUpdateServerError() {
        return "3";
    }

}
