/*
 * Records and compares app version strings in persistent config to tell a fresh install, a cover
 * install (a new version installed over an older one) and whether the video plugin still needs
 * installing. The version of the running app is always read through AppUtils, and stored versions
 * come from AppConfig2, except the first-login flag, which comes from AppConfig4. The put methods
 * commit right after writing. putCurrApkVersion writes the key that isFirstInstall, isCoverInstall
 * and isAfterVer880 read, so the order in which startup code stores the current version and
 * queries these checks decides their answers.
 */
package com.baidu.netdisk.component.upgrade;

import android.text.TextUtils;

import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.versionupdate.HandlerVideoPlayerPluginInstall;

public class UpgradeHelper {

    private static final String TAG = "UpgradeHelper";
    public static final String KEY_APK_VERSION = "apk_version";
    public static final String KEY_PERSONAL_FIRST_LOGIN = "is_personal_first_login";
    /**
     * A version stored separately from KEY_APK_VERSION, used only for the video plugin.
     * isCoverInstallForVideoSO compares it with the running version, and
     * doFirstCoverInstallForVideoSO writes it.
     */
    private static final String KEY_APK_VERSION_2 = "apk_version_2";
    public static final String KEY_LAST_APK_VERSION = "last_apk_version";
    public static final String KEY_IS_FIRST_INSTALL = "is_first_install";
    public static final String KEY_COVER_INSTALL_FIRST_LAUNCH = "cover_install_first_launch";

    /**
     * 覆盖安装首次启动时安装视频so，并记录当前版本号
     */
    public static void doFirstCoverInstallForVideoSO(HandlerVideoPlayerPluginInstall handlerVideoPlayerPluginInstall) {
        // doInstall runs before the version is stored. If it throws, the key keeps its old value
        // and the next call tries the install again.
        if (isCoverInstallForVideoSO()) {
            handlerVideoPlayerPluginInstall.doInstall();
            AppConfig2.getInstance().putString(KEY_APK_VERSION_2, AppUtils.getCurrentVersionName(BaseApplication.getContext()));
            AppConfig2.getInstance().commit();
        }
    }

    /**
     * 是否需要安装视频so
     */
    public static boolean isCoverInstallForVideoSO() {
        // 判断视频so对应的版本号与当前app的版本号是否相同
        String versionName = AppConfig2.getInstance().getString(KEY_APK_VERSION_2);
        String currentVersionName = AppUtils.getCurrentVersionName(BaseApplication.getContext());
        // Any difference counts as needing an install, whether the stored version is older or
        // newer. For example, stored "9.1" against a running "9.2" returns true.
        if (!versionName.equals(currentVersionName)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是880版本以后的app
     */
    public static boolean isAfterVer880() {
        // This reads the stored KEY_APK_VERSION, not the running app's version, so the answer
        // follows whatever putCurrApkVersion last saved.
        String verCode = AppConfig2.getInstance().getString(KEY_APK_VERSION);
        if (TextUtils.isEmpty(verCode)) {
            return false;
        }

        String[] vers = verCode.split("\\.");
        // This can be reached with a non-empty string: "...".split("\\.") drops the trailing empty
        // parts and yields a zero-length array.
        if (vers.length < 1) {
            return false;
        }

        try {
            int major = Integer.parseInt(vers[0]);
            // The first part must be at least 8, and when it is 8 the second part must be at
            // least 8. For example, "8.8.0" and "9.0" give true and "8.7" gives false.
            if (major < 8) {
                return false;
            } else {
                // A version with a single part, such as "9", returns false here even though its
                // major number is at least 8.
                if (vers.length < 2) {
                    return false;
                }
                int minor = Integer.parseInt(vers[1]);
                if (major == 8 && minor < 8) {
                    return false;
                }
            }
        } catch (NumberFormatException ex) {
            Logger2.w(TAG, "isAfterVer880", ex);
            return false;
        }

        return true;
    }

    /**
     * 用于判断是否为本次覆盖安装 或者全新安装之首次登陆
     */
    public static boolean isPersonalFirstLogin() {
        // Defaults to true when the flag has never been written.
        return AppConfig4.getInstance().getBoolean(KEY_PERSONAL_FIRST_LOGIN, true);
    }

    /**
     * 判断是否覆盖安装
     */
    public static boolean isCoverInstall() {
        String lastVersioncode = AppConfig2.getInstance().getString(KEY_APK_VERSION);
        // True only when a version was stored earlier and it differs from the running one. On a
        // first install nothing is stored, so this returns false.
        if (!TextUtils.isEmpty(lastVersioncode) && !AppConfig2.getInstance().getString(KEY_APK_VERSION)
                .equals(AppUtils.getCurrentVersionName(BaseApplication.getContext()))) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为首次安装
     */
    public static boolean isFirstInstall() {
        // Only checks that the key is present, not what value it holds.
        if (!AppConfig2.getInstance().has(KEY_APK_VERSION)) {
            return true;
        }
        return false;
    }

    /**
     * 比较版本大小
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int minLen = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        for (int i = 0; i < minLen; i++) {
            // A longer segment counts as greater before the text is compared, so all-digit
            // segments order numerically. For example, "1.10" against "1.9" returns 1, the length
            // difference of "10" and "9".
            if ((diff = versionArr1[i].length() - versionArr2[i].length()) != 0) {
                return diff;
            }
            // When the segments have equal length, String.compareTo gives the character
            // difference. Callers should use only the sign of the result, not its size.
            if ((diff = versionArr1[i].compareTo(versionArr2[i])) != 0) {
                return diff;
            }
        }
        // Reaching this line means every shared segment matched, so diff is 0 and the longer
        // version wins. For example, "1.2" against "1.2.0" returns -1.
        return diff == 0 ? versionArr1.length - versionArr2.length : diff;
    }

    /**
     * 保存覆盖安装首次启动状态
     */
    public static void putCoverInstallFirstLaunch(boolean isFirstLaunch) {
        AppConfig2.getInstance().putBoolean(KEY_COVER_INSTALL_FIRST_LAUNCH, isFirstLaunch);
        AppConfig2.getInstance().commit();
    }

    /**
     * 获取覆盖安装首次启动状态
     */
    public static boolean getCoverInstallFirstLaunch() {
        // Returns false when the flag has never been saved.
        return AppConfig2.getInstance().getBoolean(KEY_COVER_INSTALL_FIRST_LAUNCH, false);
    }

    /**
     * 保存最后一次运行app的版本号
     */
    public static void putLastApkVersion(String version) {
        AppConfig2.getInstance().putString(KEY_LAST_APK_VERSION, version);
        AppConfig2.getInstance().commit();
    }

    /**
     * 获取最后一次运行app的版本号
     */
    public static String getLastApkVersion() {
        return AppConfig2.getInstance().getString(KEY_LAST_APK_VERSION);
    }

    /**
     * 保存当前运行的app版本号
     */
    public static void putCurrApkVersion(String version) {
        // Once this saves the running version, isCoverInstall returns false and isFirstInstall
        // returns false from then on.
        AppConfig2.getInstance().putString(KEY_APK_VERSION, version);
        AppConfig2.getInstance().commit();
    }

    /**
     * 获取当前运行的app版本号
     */
    public static String getCurrApkVersion() {
        return AppConfig2.getInstance().getString(KEY_APK_VERSION);
    }
}
