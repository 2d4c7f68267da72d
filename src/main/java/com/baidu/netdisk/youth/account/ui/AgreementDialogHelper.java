/*
 * Turns a fixed list of app components on or off, registers which exported activities are enabled,
 * and stores agreement flags. setComponentsEnabled reads a newline-separated asset list and
 * changes each component through PackageManager, stopping at the first failure.
 * registerExportedActivities feeds ExportedActivityRegistry from the installed package's activity
 * list, or from a JSON asset when package info cannot be read. Privacy agreement is kept in a
 * private SharedPreferences file, while transfer agreement and the device-setup failure flag go
 * through SettingsManager.
 */
package com.baidu.netdisk.youth.account.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.netdisk.config.SettingsManager;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.util.activity.ExportedActivityRegistry;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

public class AgreementDialogHelper {

    private static final String TAG = "AgreementDialogHelper";

    /**
     * Returns true when there is nothing to change, and false when the package name or manager is
     * missing, any single change fails, or an exception is thrown. Components changed before a
     * failure keep their new state.
     */
    public static boolean setComponentsEnabled(Context context, boolean enable) {
        try {
            String componentsStr = FileUtils2.readAssetFile(context, "disabled_components.txt");
            if (TextUtils.isEmpty(componentsStr)) {
                return true;
            }
            // Blank lines become empty entries, which the loop below skips.
            String[] components = componentsStr.split("\n");
            if (components.length <= 0) {
                return true;
            }
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            if (TextUtils.isEmpty(packageName) || packageManager == null) {
                return false;
            }
            for (String componentName : components) {
                if (!TextUtils.isEmpty(componentName)) {
                    // A leading dot marks a name relative to this package; for package "a.b" the
                    // entry ".C" becomes "a.b.C".
                    if (componentName.startsWith(".")) {
                        componentName = packageName + componentName;
                    }
                    // Every component is looked up in this app's own package, never another one.
                    ComponentName componentNameObj = new ComponentName(packageName, componentName);
                    if (enable) {
                        if (!enableComponent(packageManager, componentNameObj)) {
                            return false;
                        }
                    } else {
                        if (!disableComponent(packageManager, componentNameObj)) {
                            return false;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reports failure through the return value instead of throwing, so the caller's loop can stop;
     * DONT_KILL_APP keeps the running process alive across the change.
     */
    private static boolean enableComponent(PackageManager packageManager, ComponentName componentName) {
        try {
            packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "Enable component failed for " + componentName.getClassName(), e);
            return false;
        }
    }

    /**
     * Same as enableComponent, but sets the disabled state.
     */
    private static boolean disableComponent(PackageManager packageManager, ComponentName componentName) {
        try {
            packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "Disable component failed for " + componentName.getClassName(), e);
            return false;
        }
    }

    /**
     * Every registered activity name is tagged with fromTag; any exception is printed and nothing
     * more is registered.
     */
    public static void registerExportedActivities(final Context context, String fromTag) {
        try {
            PackageInfo packageInfo = getPackageInfo(context);
            if(packageInfo == null){
                // Fallback when package info is unavailable: the asset is read as a JSON array of
                // activity class names, and a parse failure is logged with nothing registered.
                String defaultActivities = FileUtils2.readAssetFile(context,"default_exported_activity.json");
                try{
                    String[] temp = new Gson().fromJson(defaultActivities,String[].class);
                    Logger.d(TAG,"获取默认activity列表："+temp);
                    if(temp != null && temp.length > 0){
                        for(String activityClazz : temp){
                            ExportedActivityRegistry.getInstance().add(activityClazz, fromTag);
                        }
                    }
                }catch (Exception e){
                    Logger.d(TAG,"获取默认activity列表失败：");
                }

                return;

            }

            // A package with no activities yields null here, not an empty array.
            if (packageInfo.activities == null) {
                return;
            }
            for (ActivityInfo activityInfo : packageInfo.activities) {
                // Only activities that are both enabled and exported are registered.
                if (activityInfo.isEnabled() && activityInfo.exported) {
                    ExportedActivityRegistry.getInstance().add(activityInfo.name, fromTag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * GET_ACTIVITIES is needed for packageInfo.activities to be filled; any failure, such as an
     * unknown package name, gives null.
     */
    public static PackageInfo getPackageInfo(final Context context) {
        try {
            PackageManager localPackageManager = context.getPackageManager();
            return localPackageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //隐私政策弹窗是否点击了同意
    public static boolean isPrivacyAgreed(Context context) {
        // Stays false when the key is absent or the preferences cannot be read.
        boolean result = false;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SharedGlobalConfig",
                    Context.MODE_PRIVATE);
            result = sharedPreferences.getBoolean("privacy_dialog_agree_btn_clicked", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setPrivacyAgreed(Context context, boolean value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SharedGlobalConfig",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("privacy_dialog_agree_btn_clicked", value);
            // apply updates the in-memory copy at once, so a later isPrivacyAgreed in this process
            // sees the new value even before the disk write ends.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //transfer 弹窗是否点击过同意
    public static boolean isTransferAgreed() {
        // Transfer agreement and the device-failure flag both default to false when unset.
        return SettingsManager.getInstance().getBoolean("transfer_dialog_agree_btn_clicked", false);
    }

    public static void setTransferAgreed(boolean value) {
        SettingsManager.getInstance().putBoolean("transfer_dialog_agree_btn_clicked", value);
    }

    public static boolean isTransferDeviceFailed() {
        return SettingsManager.getInstance().getBoolean("transfer_set_device_failed", false);
    }

    public static void setTransferDeviceFailed(boolean value) {
        SettingsManager.getInstance().putBoolean("transfer_set_device_failed", value);
    }
}
