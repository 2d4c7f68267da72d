package com.baidu.netdisk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The device's storage volumes.
 */
public final class FileSpaceUtils {

    private FileSpaceUtils() {
    }

    /**
     * The primary ("internal") shared storage and, when the device has one, a secondary volume
     * such as an SD card, found from the app's external files dirs.
     */
    public static final class DeviceStorageManager {

        private static DeviceStorageManager sInstance;

        private final String mInternalStoragePath;
        private final String mSecondaryStoragePath;

        private DeviceStorageManager(Context context) {
            mInternalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String secondary = null;
            File[] dirs = context.getExternalFilesDirs(null);
            for (int i = 1; dirs != null && i < dirs.length; i++) {
                if (dirs[i] != null) {
                    String path = dirs[i].getAbsolutePath();
                    int appDir = path.indexOf("/Android/data/");
                    secondary = appDir > 0 ? path.substring(0, appDir) : path;
                    break;
                }
            }
            mSecondaryStoragePath = secondary;
        }

        public static synchronized DeviceStorageManager getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new DeviceStorageManager(context.getApplicationContext());
            }
            return sInstance;
        }

        /**
         * Looks the volumes up again (after one is mounted).
         */
        public static synchronized DeviceStorageManager refreshInstance(Context context) {
            sInstance = null;
            return getInstance(context);
        }

        public String getInternalStoragePath() {
            return mInternalStoragePath;
        }

        public String getSecondaryStoragePath() {
            return mSecondaryStoragePath;
        }

        public String getSdCardPath() {
            return mSecondaryStoragePath;
        }

        public boolean isSecondaryStorageAvailable() {
            return mSecondaryStoragePath != null
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(mSecondaryStoragePath)));
        }
    }
}
