package com.baidu.netdisk.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.io.File;

/**
 * The device's storage volumes.
 */
public final class FileSpaceUtils {

    private FileSpaceUtils() {
    }

    /**
     * The root of the primary shared storage (the path under which Android/data lies).
     */
    public static String getStorageRoot(Context context) {
        return StorageUtils.getSDPath();
    }

    /**
     * The primary ("internal") shared storage and, when the device has one, a secondary volume
     * such as an SD card, found from the app's external files dirs.
     */
    public static final class DeviceStorageManager {

        private static DeviceStorageManager sInstance;

        private final String mInternalStoragePath;
        private final String mSecondaryStoragePath;

        private final Context mContext;

        private DeviceStorageManager(Context context) {
            mContext = context;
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

        public String sdCardPath() {
            return mSecondaryStoragePath;
        }

        public String internalPath() {
            return mInternalStoragePath;
        }

        /**
         * Whether path lies on the secondary volume (an SD card).
         */
        public boolean isSdCardPath(String path) {
            return path != null && mSecondaryStoragePath != null && path.startsWith(mSecondaryStoragePath);
        }

        /**
         * Whether path is a file kept on one of the device's volumes.
         */
        public boolean isDownloaded(String path) {
            return path != null && (path.startsWith(mInternalStoragePath) || isSdCardPath(path))
                    && new File(path).isFile();
        }

        /**
         * Whether the current account's download list holds a task for the cloud path.
         */
        public boolean isInDownloadList(String path) {
            Cursor cursor = mContext.getContentResolver().query(
                    TransferContract.DownloadTasks.getTasksUri(AccountUtils.getInstance().getBduss()),
                    new String[]{"_id"}, "remote_url=?", new String[]{path}, null);
            if (cursor == null) {
                return false;
            }
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }

        public boolean isSecondaryStorageAvailable() {
            return mSecondaryStoragePath != null
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(mSecondaryStoragePath)));
        }

        // The local file lists name the primary volume "internal" (the default one) and the
        // secondary volume "external" (the second one).
        public boolean hasInternalStorage() {
            return mInternalStoragePath != null;
        }

        public boolean isInternalStorageAvailable() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        public boolean hasExternalStorage() {
            return mSecondaryStoragePath != null;
        }

        public boolean isExternalStorageAvailable() {
            return isSecondaryStorageAvailable();
        }

        public File getInternalStorageDir() {
            return new File(mInternalStoragePath);
        }

        public File getExternalStorageDir() {
            return mSecondaryStoragePath == null ? null : new File(mSecondaryStoragePath);
        }

        public File getDefaultStoragePath() {
            return getInternalStorageDir();
        }

        public File getSecondStoragePath() {
            return getExternalStorageDir();
        }

        // The names the bt picker, the folder path bar, the storage listener and the m3u8 download
        // call the volumes by.
        public File getDefaultStorageFile() {
            return getInternalStorageDir();
        }

        public File getSecondStorageFile() {
            return getExternalStorageDir();
        }

        public String getExternalStoragePath() {
            return mSecondaryStoragePath;
        }

        public boolean isOnSdCard(String path) {
            return isSdCardPath(path);
        }

        /** Whether any volume is mounted. */
        public boolean isStorageMounted() {
            return isInternalStorageAvailable() || isSecondaryStorageAvailable();
        }

        /** Whether the device has no second volume mounted beside the primary one. */
        public boolean isSingleStorage() {
            return !isSecondaryStorageAvailable();
        }

        /** The volumes are read when the instance is made, so an instance is always initialized. */
        public boolean isInitialized() {
            return true;
        }

        /** Reads the volumes again (the shared instance is replaced). */
        public void initialize() {
            refreshInstance(mContext);
        }

        public long getDefaultAvailableSize() {
            return StorageUtils.getAvailableSize(mInternalStoragePath);
        }

        public long getSdCardAvailableSize() {
            return mSecondaryStoragePath == null ? 0L : StorageUtils.getAvailableSize(mSecondaryStoragePath);
        }
    }

    /**
     * Free space of the volumes, by path.
     */
    public static final class StorageUtils {

        private StorageUtils() {
        }

        /**
         * The primary shared storage's root.
         */
        public static String getSDPath() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        /**
         * Bytes free for the app on the volume holding path, or 0 when it can't be read.
         */
        public static long getAvailableSize(String path) {
            try {
                return new StatFs(path).getAvailableBytes();
            } catch (IllegalArgumentException e) {
                return 0L;
            }
        }

        public static boolean hasEnoughSpace(long size, String path) {
            return getAvailableSize(path) > size;
        }
    }
}
