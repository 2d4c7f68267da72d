/*
 * Declares permission operations: requesting permissions with or without an Activity, checking
 * whether they are held, and naming a permission group. A provider returns the built-in empty
 * implementation. In that implementation both request methods do nothing, so the callback is never
 * invoked, and every query gives the negative answer.
 */
package com.baidu.searchbox.novel.export;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.novel.player.callback.IRequestPermissionCallback;

public interface IDependDangerousPermission {
    void requestPermissions(String statusTag, Activity requestActivity, String[] permissions,
                            IRequestPermissionCallback callback, int requestCode);

    void requestPermissionsWithoutActivity(String statusTag, String[] permissions,
                                           IRequestPermissionCallback callback, int requestCode);

    boolean hasPermissions(Activity activity, String[] permissions);

    String getPermissionGroupName();

    boolean isPermissionGroupGranted(Context context, String[] permissions);

    class DangerousPermissionProvider {
        public static IDependDangerousPermission getDangerousPermission() {
            return emptyDangerousPermission;
        }
    }

    IDependDangerousPermission emptyDangerousPermission = new IDependDangerousPermission() {
        // Discards the request without calling the callback, so code waiting on the result gets no
        // answer.
        @Override
        public void requestPermissions(String statusTag, Activity requestActivity, String[] permissions, IRequestPermissionCallback callback, int requestCode) {

        }

        @Override
        public void requestPermissionsWithoutActivity(String statusTag, String[] permissions, IRequestPermissionCallback callback, int requestCode) {

        }

        @Override
        public boolean hasPermissions(Activity activity, String[] permissions) {
            // Reports the permissions as not held for any input, including null or empty arrays.
            return false;
        }

        @Override
        public String getPermissionGroupName() {
            // No group name is available, so callers receive null.
            return null;
        }

        @Override
        public boolean isPermissionGroupGranted(Context context, String[] permissions) {
            return false;
        }
    };
}
