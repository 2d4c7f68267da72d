/*
 * Runtime-permission helper for Android M and above, with two flows. checkAndRequestPermissions
 * reports permissions that are missing from the manifest or already granted at once, then asks the
 * system only for the declined ones with request code 1; onRequestPermissionsResult splits the
 * answer by rationale into declined and really-declined. requestPermissionsBySetting stores the
 * list in pendingPermissions and opens the app settings, and handleSettingsResult with tag 2
 * checks each stored permission again. Each flow ends with onRequestDoneByApi or
 * onRequestDoneBySetting, and every callback is skipped when the callback is null.
 */
package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelperOnM extends BasePermissionHelper {
    private static final String TAG = PermissionHelperOnM.class.getSimpleName();
    String dozeWhiteListEvent = "netdisk_success_add_doze_white_list";
    /**
     * Written by requestPermissionsBySetting and updatePermissions and read by
     * handleSettingsResult. It is replaced on each write and never emptied after a result, so a
     * later settings result reports the same list again.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    public PermissionHelperOnM(OnPermissionCallback onPermissionCallback) {
        super(onPermissionCallback);
    }

    @Override
    public void requestPermissionsBySetting(Activity activity, String[] permissions) {
        Logger2.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        if (mOnPermissionCallback != null) {
            mOnPermissionCallback.onClearCatch();
        }
        // Clearing first keeps only the latest request; unlike updatePermissions, a null array is
        // not accepted here.
        pendingPermissions.clear();
        pendingPermissions.addAll(Arrays.asList(permissions));
        startAppSettings(activity);
    }

    @Override
    public void updatePermissions(String[] permissions) {
        pendingPermissions.clear();
        if (permissions != null) {
            pendingPermissions.addAll(Arrays.asList(permissions));
        }
    }

    @Override
    public void handleSettingsResult(Activity activity, int requestTag) {
        // Other tags skip the per-permission reports, but onRequestDoneBySetting below still
        // fires.
        if (requestTag == 2 && mOnPermissionCallback != null) {
            mOnPermissionCallback.onClearCatch();
            for (String permission : pendingPermissions) {
                if (manifestChecker.hasPermissionInManifest(permission, activity)) {
                    // A declined permission with no rationale to show goes to
                    // onPermissionReallyDeclined, one with a rationale goes to
                    // onPermissionDeclined, and one not declined goes to onPermissionGranted, each
                    // as a one-element array.
                    if (isPermissionDeclined(activity, permission)) {
                        if (!shouldShowRationale(activity, permission)) {
                            mOnPermissionCallback.onPermissionReallyDeclined(new String[]{permission});
                        } else {
                            mOnPermissionCallback.onPermissionDeclined(new String[]{permission});
                        }
                    } else {
                        mOnPermissionCallback.onPermissionGranted(new String[]{permission});
                    }
                } else {
                    mOnPermissionCallback.onNoPermissionInManifest(new String[]{permission});
                }
            }
        }
        if (mOnPermissionCallback != null) {
            mOnPermissionCallback.onRequestDoneBySetting();
        }
    }

    @Override
    public void checkAndRequestPermissions(Activity activity, String[] permissions) {
        Logger2.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        if (mOnPermissionCallback != null) {
            mOnPermissionCallback.onClearCatch();
        }
        requestPermissionsFromSystem(activity, permissions);
    }

    private void requestPermissionsFromSystem(Activity activity, String[] permissions) {
        List<String> requestingPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (manifestChecker.hasPermissionInManifest(permission, activity)) {
                if (isPermissionDeclined(activity, permission)) {
                    requestingPermissionList.add(permission);
                } else {
                    if (mOnPermissionCallback != null) {
                        mOnPermissionCallback.onPermissionPreGranted(new String[]{permission});
                    }
                }
            } else {
                if (mOnPermissionCallback != null) {
                    mOnPermissionCallback.onNoPermissionInManifest(new String[]{permission});
                }
            }
        }
        // When nothing needs asking, no system result will arrive, so the flow ends here. Example:
        // A already granted and B absent from the manifest give onPermissionPreGranted(A),
        // onNoPermissionInManifest(B), then onRequestDoneByApi.
        if (!requestingPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    requestingPermissionList.toArray(new String[requestingPermissionList.size()]),
                    1);
        } else {
            if (mOnPermissionCallback != null) {
                mOnPermissionCallback.onRequestDoneByApi();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        Logger2.d(TAG, "onRequestPermissionsResult");
        if (requestCode == 1) {
            // A cancelled request arrives with empty arrays; allGranted treats that as not
            // granted, so it goes to the declined split.
            if (allGranted(grantResults)) {
                if (mOnPermissionCallback != null) {
                    mOnPermissionCallback.onPermissionGranted(permissions);
                }
            } else {
                String[] declinedPermissions = getDeclinedPermissions(activity, permissions);
                List<String> denyNoNeverAskList = new ArrayList<>();
                List<String> denyAndNeverAskList = new ArrayList<>();
                for (String permission : declinedPermissions) {
                    // Null entries from getDeclinedPermissions are skipped.
                    if (permission != null) {
                        if (!shouldShowRationale(activity, permission)) {
                            denyAndNeverAskList.add(permission);
                        } else {
                            denyNoNeverAskList.add(permission);
                        }
                    }
                }
                // Both callbacks fire even when one of the arrays is empty.
                if (mOnPermissionCallback != null) {
                    mOnPermissionCallback.onPermissionDeclined(denyNoNeverAskList.toArray(
                            new String[denyNoNeverAskList.size()]));
                    mOnPermissionCallback.onPermissionReallyDeclined(denyAndNeverAskList.toArray(
                            new String[denyAndNeverAskList.size()]));
                }
            }
        }

        // Fires after every result, whatever the request code.
        if (mOnPermissionCallback != null) {
            mOnPermissionCallback.onRequestDoneByApi();
        }
    }

    private boolean allGranted(int[] grantResults) {
        // A null or empty array counts as not granted.
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkBatteryOptimizationIgnored(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Read on the calling thread so it can be returned; only the statistics report runs on the
        // new thread.
        final boolean ignored = pm.isIgnoringBatteryOptimizations(context.getPackageName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ignored) {
                    // 上报使用深度休眠白名单
                    StatisticsReporter.reportEvent(dozeWhiteListEvent);
                }
            }
        }).start();
        Logger2.d(TAG, "Permission-NetDisk -> isIgnoringBatteryOptimizations = " + ignored);
        return ignored;
    }

}
