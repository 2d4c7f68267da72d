/*
 * Reads an installed package's version name and code, first install and last update times, and a
 * SHA-256 hex digest of each signing certificate through PackageManager, all in the constructor;
 * toString renders these fields for logging.
 */
package com.baidu.helios.apps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.helios.common.codec.DigestUtils;

import java.util.Arrays;

/**
 * Version, install times and signature digests of an installed package.
 */
public final class AppInfo {
    public String pkg;
    public String[] signatures;
    public int versionCode;
    public String versionName;
    public long firstInstallTime;
    public long lastUpdateTime;

    public AppInfo(Context context, String pkg) {
        this.pkg = pkg;
        // Any failure is printed and swallowed, so a package that cannot be looked up still yields
        // an object, with signatures and versionName null and the numeric fields zero.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            firstInstallTime = pi.firstInstallTime;
            lastUpdateTime = pi.lastUpdateTime;
            // GET_SIGNATURES is what fills pi.signatures; each certificate's raw bytes are hashed
            // rather than stored, one digest per certificate in the order PackageManager returns
            // them.
            signatures = new String[pi.signatures.length];
            for (int i = 0; i < signatures.length; ++i) {
                String dig = DigestUtils.sha256Hex(pi.signatures[i].toByteArray());
                signatures[i] = dig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "SappInfo{" +
                "pkg='" + pkg + '\'' +
                ", sigs=" + Arrays.toString(signatures) +
                ", vc=" + versionCode +
                ", va=" + versionName +
                ", installts=" + firstInstallTime +
                ", lstupdatets=" + lastUpdateTime +
                '}';
    }
}
