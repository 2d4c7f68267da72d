/*
 * Runs one-time upgrade work when the app reports a first install or an over-the-top (cover)
 * install. In both cases it starts a background update check, clears the quick-setting shown key,
 * commits config, and stores the current version name. A cover install also reports an activation
 * statistic, saves the previous version, re-registers device binding with seed 0, and sets cleanup
 * flags that depend on that previous version.
 */
package com.baidu.netdisk.youth.notification;

import android.content.Context;

import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.component.upgrade.binaryapi.caller.UpgradeCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.device.devicepush.BindDeviceHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.activation.ActivationStatistics2;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.youth.NetDiskApplication;

/**
 * 版本升级帮助类
 */
public class UpgradeHelper {

    private static final String TAG = "UpgradeHelper";

    /**
     * Seed handed to BindDeviceHelper.resetAndRegister on every cover install.
     */
    private static final int DEFAULT_SEED = 0;

    /**
     * 首次安装或覆盖安装后的处理
     */
    public static void handleFirstLaunch(Context context) {
        // Read once so the statistic and the branches below agree.
        boolean isCoverInstall = UpgradeCaller.isCoverInstall();
        // 覆盖安装时在此统计
        if (isCoverInstall) {
            ActivationStatistics2.report(context,
                    "i_stats_cover_install");
        }
        if (UpgradeCaller.isFirstInstall() || isCoverInstall) {

            // 清除“快速设置”弹窗已展示的标记
            Logger2.d(TAG, "audioconfig --- key_is_quick_setting_shown" + ", iscover =" + UpgradeCaller.isCoverInstall());
            // The check runs on a background task, so this call returns before any update check
            // finishes.
            checkVersionUpdate(context);
            AppConfig4.getInstance().remove("KEY_IS_QUICK_SETTING_SHOWN");

            if (isCoverInstall) {
                UpgradeCaller.putCoverInstallFirstLaunch(true);
                // Read before putCurrApkVersion below overwrites it, so it still holds the version
                // that was installed before this one; swapping the order would lose the previous
                // version.
                String lastApkVersion = UpgradeCaller.getCurrApkVersion();
                Logger2.d(TAG, "lastVersion:" + lastApkVersion);
                UpgradeCaller.putLastApkVersion(lastApkVersion);
                //覆盖安装重置seed
                BindDeviceHelper helper = new BindDeviceHelper();
                helper.resetAndRegister(DEFAULT_SEED);
                // Exact string match, so only that one version triggers the reset flag.
                if ("8.0.0".equals(lastApkVersion)) {
                    AppConfig4.getInstance().putBoolean("need_reset_share_cloud_image", true);
                    Logger2.d(TAG, "覆盖安装8.0后，准备清空共享给我的云图数据");
                }
                try {
                    // For example, a previous version of 9.8.0 compares below 10.0.160 and sets
                    // the flag. If the comparison throws, it is logged and the flag stays unset.
                    if (UpgradeCaller.compareVersion(lastApkVersion, "10.0.160") < 0) {
                        AppConfig4.getInstance().putBoolean("need_clean_cloud_image_database", true);
                    }
                } catch (Exception e) {
                    Logger2.d(TAG, "版本号错误");
                }
            }
            // Commits the removal and any flags written above together.
            AppConfig4.getInstance().commit();
            UpgradeCaller.putCurrApkVersion(AppUtils.getCurrentVersionName(NetDiskApplication.getInstance()));
            Logger2.d(TAG, "SP_APK_VERSION:" + UpgradeCaller.getCurrApkVersion());
        }
    }

    /**
     * 后台检查版本更新
     */
    private static void checkVersionUpdate(Context context) {
        //检查更新
        new BackgroundTask("clearCacheNotify") {
            @Override
            protected void performExecute() {
                // A null helper skips the check entirely.
                ILCUpdateHelper imLcUpdate = UpgradeCaller.getVersionUpdateHelper();
                if (imLcUpdate != null) {
                    imLcUpdate.checkUpdate(context, true);
                }
            }
        }.start();
    }

}
