package com.baidu.netdisk.base.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.baidu.netdisk.kernel.KernelLog;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {
    private static final String TAG = "AppInfo";

    public static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";
    public static final String IMAGE_TYPE = "image/*";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    private static Map<String, String> KNOWN_BROWSERS = new LinkedHashMap<String, String>();

    static {
        KNOWN_BROWSERS.put("com.baidu.browser.apps",
                "com.baidu.browser.framework.BdBrowserActivity");
        KNOWN_BROWSERS.put("com.UCMobile", "com.UCMobile.main.UCMobile");
        KNOWN_BROWSERS.put("com.uc.browser.hd",
                "com.ucweb.activity.MainActivity");
        KNOWN_BROWSERS.put("com.opera.browser", "com.opera.Opera");
        KNOWN_BROWSERS.put("com.opera.browser.beta", "com.opera.Opera");
        KNOWN_BROWSERS.put("com.opera.mini.android",
                "com.opera.mini.android.Browser");
        KNOWN_BROWSERS.put("com.oupeng.mini.android",
                "com.opera.mini.android.Browser");
        KNOWN_BROWSERS.put("com.oupeng.mobile",
                "com.oupeng.mobile.OupengActivity");
        KNOWN_BROWSERS.put("com.google.android.browser",
                "com.android.browser.BrowserActivity");
        KNOWN_BROWSERS.put("com.android.browser",
                "com.android.browser.BrowserActivity");
        KNOWN_BROWSERS.put("com.android.chrome",
                "com.google.android.apps.chrome.Main");
        KNOWN_BROWSERS.put("com.dolphin.browser.cn",
                "mobi.mgeek.TunnyBrowser.BrowserActivity");
        KNOWN_BROWSERS.put("org.mozilla.firefox",
                "org.mozilla.firefox.App");
        KNOWN_BROWSERS.put("com.estrongs.android.pop",
                "com.estrongs.android.pop.app.BrowserDownloaderActivity");

    }


    public static boolean isGooglePlayInstalled(Context context) {
        return isAppInstalled(context, GOOGLE_PLAY_PACKAGE);
    }

    public static class AppInfo {
        public String appName = "";
        public String packageName = "";
        public String versionName = "";
        public int versionCode = 0;
        public Drawable icon = null;

        public void print() {
            KernelLog.v(TAG, "Name: " + appName + " PackageName :"
                    + packageName
                    + "\n" + "versionName:" + versionName
                    + " versionCode:" + versionCode);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof AppInfo)) {
                return false;
            }
            if (o == null || packageName == null || ((AppInfo) o).packageName == null) {
                return false;
            }

            return (packageName.equals(((AppInfo) o).packageName));
        }

        @Override
        public int hashCode() {
            if (TextUtils.isEmpty(packageName)) {
                return 0;
            } else {
                return packageName.hashCode();
            }
        }

    }

    public static void openInBrowser(Context context, String url) {
        boolean executed = false;
        for (String packageName : KNOWN_BROWSERS.keySet()) {
            KernelLog.d(TAG, "检测浏览器 :" + packageName);
            if (!isAppInstalled(context, packageName)) {
                continue;
            }
            KernelLog.d(TAG, "当前使用下载的浏览器 package["
                    + packageName + "]class :"
                    + KNOWN_BROWSERS.get(packageName));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setClassName(packageName,
                    KNOWN_BROWSERS.get(packageName));
            try {
                context.startActivity(intent);
                executed = true;
                break;
            } catch (ActivityNotFoundException e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
        if (!executed) {
            // 没有找到符合的浏览器，抛给系统处理
            KernelLog.d(TAG, "没有找到符合的浏览器，抛给系统处理");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                KernelLog.w(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Samsung single sign-on is offered when the phone holds the Samsung account app.
     */
    public static boolean isSamsungSsoSupported(Context context) {
        return isAppInstalled(context, "com.osp.app.signin");
    }

    public static boolean isAppInstalled(Context context,
                                         String pkgName) {
        if (context == null || pkgName == null) {
            return false;
        }
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo localPackageInfo = null;
        try {
            localPackageInfo = mPackageManager.getPackageInfo(pkgName,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }

        if (localPackageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 查询符合指定Intent过滤条件的Activity的列表
     *
     * @param context
     * @param intent
     * @param flags
     * @return List &lt; ResolveInfo &gt; 如果找不到则返回null;
     */
    public static List<ResolveInfo> queryActivities(Context context, Intent intent, int flags) {
        PackageManager mPackageManager = context.getPackageManager();
        List<ResolveInfo> apps = null;
        try {
            apps = mPackageManager.queryIntentActivities(intent, flags);
        } catch (Exception e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }
        return apps;
    }

    public static void uninstallApp(Context context, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }

    /**
     * 通过包名获取应用的图标
     *
     * @param context
     * @param packageName
     * @return
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return icon;
    }

    public static Drawable getCustomAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getApplicationIcon(packageName);
            Drawable defaultIcon = pm.getDefaultActivityIcon();
            if (((BitmapDrawable) icon).getBitmap() == ((BitmapDrawable) defaultIcon).getBitmap()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static String getCurrentVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 根据version_name解析appversion
     *
     * @return
     */
    public static int parseVersionCode(String version) {
        int code = 0;
        String[] separadedVersion = version.split("\\.");
        if (separadedVersion == null || separadedVersion.length < 2) {
            return code;
        }
        if (TextUtils.isEmpty(separadedVersion[0])
                || TextUtils.isEmpty(separadedVersion[1])) {
            return code;
        }

        try {
            code = 100 * Integer.parseInt(separadedVersion[0])
                    + Integer.parseInt(separadedVersion[1]);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return 0;
        }
        return code;
    }

    private static String getVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            int dash = info.versionName.indexOf('-');
            int zero = info.versionName.indexOf('\u0000');
            if (dash == -1) {
                return info.versionName;
            } else if (zero == -1) {
                return info.versionName.substring(0, dash);
            } else if (dash < zero) {
                return info.versionName.substring(0, dash);
            } else {
                return info.versionName.substring(0, zero);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (RuntimeException e) {
        }
        return "";
    }

    /**
     * 根据筛选条件查找分享的Activity
     *
     * @param context       当前活动的上下文
     * @param type          数据的类型
     * @param filterContent 筛选信息
     */
    public static String resolveShareActivity(Context context, String type, String filterContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(resInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
        for (int i = 0, size = resInfoList.size(); i != size; ++i) {
            String activityName = resInfoList.get(i).activityInfo.name;
            if (activityName != null) {
                if (activityName.contains(filterContent)) {
                    return activityName;
                }
            }
        }

        return null;
    }

    /**
     * 分享文件给指定应用
     *
     * @param context       当前活动的上下文
     * @param type          分享的类型
     * @param packageName   包名
     * @param filename      分享的文件
     */
    public static final void shareFileToApp(Context context, String type,
                                            String packageName, String filename) {
        final String activity = packageName == null ? null : resolveShareActivity(context, type, packageName);
        if ((activity != null) && (packageName != null)) {
            final ComponentName componentName = new ComponentName(packageName, activity);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setComponent(componentName);
            Uri data = getFileUri(context, new File(filename));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_STREAM, data);
            intent.setType(type);
            context.startActivity(intent);
        }

    }

    /** Opens the file at filePath, of the given type, in the app packageName. */
    public static void openWithApp(Context context, String type, String packageName, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(packageName);
        intent.setDataAndType(getFileUri(context, new File(filePath)), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 根据文件路径打开安装文件
     */
    public static final void openApkFile(Context context, String filePath) {
        final File apkFile = new File(filePath);
        final Uri uri = getFileUri(context, apkFile);
        openApkUri(context, uri);
    }

    public static final void openApkUri(Context context, Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // SDK版本在N及以上，添加临时权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        context.startActivity(intent);
    }

    /**
     * 跳转到在 google play 上的页面
     *
     * @param context
     * @param packageName google play上的包名
     */
    public static void openInPlayStore(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(PLAY_STORE_URL_PREFIX + packageName));
        context.startActivity(intent);
    }

    /**
     * 当前系统是否为 Android 7.0 / 7.1
     */
    public static boolean isAndroidNougat() {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N
                || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否三星手机：已安装三星云或厂商为 samsung
     */
    public static boolean isSamsungDevice(Context context) {
        boolean samsungCloudInstalledFlag = isAppInstalled(context, "com.samsung.android.app.samsungcloud.enabler");
        KernelLog.d(TAG, "isSamsungCloudInstalled:" + samsungCloudInstalledFlag);
        if (!samsungCloudInstalledFlag){
            samsungCloudInstalledFlag = Build.MANUFACTURER.equals("samsung");
        }

        KernelLog.d(TAG, "MANUFACTURER: " + Build.MANUFACTURER);
        return samsungCloudInstalledFlag;
    }

    /**
     * 跳转到应用市场的详情页面
     *
     * @param context
     * @param packageName 应用的包名
     */
    public static boolean openMarketDetail(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".nestdiskFileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

}
