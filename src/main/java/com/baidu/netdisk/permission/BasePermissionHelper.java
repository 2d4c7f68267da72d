package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The common part of the permission helpers: the system's answers per permission, the app's
 * settings page (its return comes back under request code 1000, handled as the settings tag 2) and
 * the callback that hears the outcomes.
 */
public abstract class BasePermissionHelper implements IPermissionHelper {

    /** The request code the settings page returns under (PermissionBaseActivity.ACTIVITY_REQUEST_CODE). */
    private static final int SETTINGS_REQUEST_CODE = 1000;

    /** handleSettingsResult's tag for the return from the settings page. */
    private static final int SETTINGS_TAG = 2;

    protected final OnPermissionCallback mOnPermissionCallback;

    protected final ManifestChecker manifestChecker = new ManifestChecker();

    protected BasePermissionHelper(OnPermissionCallback onPermissionCallback) {
        mOnPermissionCallback = onPermissionCallback;
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions) {
        checkAndRequestPermissions(activity, permissions);
    }

    @Override
    public void requestPermissionsFallback(Activity activity, String[] permissions) {
        requestPermissionsBySetting(activity, permissions);
    }

    @Override
    public void saveRequestPermissions(String[] permissions) {
        updatePermissions(permissions);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode) {
        if (requestCode == SETTINGS_REQUEST_CODE) {
            handleSettingsResult(activity, SETTINGS_TAG);
        }
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isPermissionDeclined(Context context, String permission) {
        return !isPermissionGranted(context, permission);
    }

    @Override
    public boolean isAllPermissionGranted(Context context, String[] permissions) {
        return getNeedRequestPermissions(context, permissions).length == 0;
    }

    /** Only an activity can be asked whether to explain a permission first. */
    @Override
    public boolean shouldShowRationale(Context context, String permission) {
        return context instanceof Activity
                && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    @Override
    public String[] getNeedRequestPermissions(Context context, String[] permissions) {
        return getDeclinedPermissions(context, permissions);
    }

    @Override
    public String[] getGrantedPermissions(Context context, String[] permissions) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionDeclined(context, permission)) {
                granted.add(permission);
            }
        }
        return granted.toArray(new String[0]);
    }

    protected String[] getDeclinedPermissions(Context context, String[] permissions) {
        List<String> declined = new ArrayList<>(Arrays.asList(permissions));
        declined.removeAll(Arrays.asList(getGrantedPermissions(context, permissions)));
        return declined.toArray(new String[0]);
    }

    /** Opens the app's page in the system settings; its return reaches onActivityResult. */
    protected void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    /** Whether the app's manifest asks for a permission at all. */
    protected static class ManifestChecker {

        public boolean hasPermissionInManifest(String permission, Context context) {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                return info.requestedPermissions != null
                        && Arrays.asList(info.requestedPermissions).contains(permission);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
