package com.baidu.netdisk.versionupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's update check state: the day of the last successful check and the forced-update flag.
 */
public final class VersionUpdateUtils {

    private static final String KEY_UPDATE_CHECKED_DAY = "version_update_checked_day";
    private static final String KEY_FORCE_UPDATE = "version_force_update";

    private VersionUpdateUtils() {
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Whether an update check has succeeded today.
     */
    public static boolean isUpdateChecked() {
        return today().equals(AppConfig4.getInstance().getString(KEY_UPDATE_CHECKED_DAY, ""));
    }

    public static void setUpdateChecked(boolean checked) {
        AppConfig4.getInstance().putString(KEY_UPDATE_CHECKED_DAY, checked ? today() : "");
        AppConfig4.getInstance().asyncCommit();
    }

    public static void setForceUpdate() {
        AppConfig4.getInstance().putBoolean(KEY_FORCE_UPDATE, true);
        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * Whether the offered version is newer than the installed one: by version code when it is
     * known (not -1), else by the dotted version name.
     */
    public static boolean isNewVersion(Context context, String versionName, int versionCode) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (versionCode != -1) {
            return versionCode > info.versionCode;
        }
        if (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(info.versionName)) {
            return false;
        }
        String[] offered = versionName.split("\\.");
        String[] installed = info.versionName.split("\\.");
        for (int i = 0; i < Math.max(offered.length, installed.length); i++) {
            int a = i < offered.length ? parse(offered[i]) : 0;
            int b = i < installed.length ? parse(installed[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /**
     * Whether a link that asks for at least this version needs an update first: the version is
     * newer than the installed one.
     */
    public static boolean isForceVersion(String version) {
        return isNewVersion(BaseApplication.getContext(), version, -1);
    }

    public enum VersionCompare {
        GREATER, EQUAL, LESS, ERROR
    }

    /**
     * Compares every dotted part of the two versions.
     */
    public static VersionCompare compareVersion(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return VersionCompare.ERROR;
        }
        return compareVersion(first, second, Math.max(first.split("\\.").length, second.split("\\.").length));
    }

    /**
     * Compares the first depth dotted parts of two versions as numbers (a missing part counts as
     * 0); ERROR when either is empty or has a part that is not a number.
     */
    public static VersionCompare compareVersion(String first, String second, int depth) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return VersionCompare.ERROR;
        }
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        try {
            for (int i = 0; i < depth; i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x > y ? VersionCompare.GREATER : VersionCompare.LESS;
                }
            }
        } catch (NumberFormatException e) {
            return VersionCompare.ERROR;
        }
        return VersionCompare.EQUAL;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
