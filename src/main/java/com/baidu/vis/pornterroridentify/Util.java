/*
 * Helpers for the predictor: converting between Bitmap pixels and raw bytes, checking that a path
 * exists, copying a model asset to the app's external files directory, and reading manifest
 * meta-data strings. copyAssets runs its checks in a fixed order: CPU ABI, asset presence, write
 * permission, then an existing-file shortcut. Only after those does it copy, so an unsupported
 * device or missing asset fails before anything is written.
 */
package com.baidu.vis.pornterroridentify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class Util {
    private static final String TAG = "Predictor";

    /**
     * Copies the raw pixels in the bitmap's own config layout into a buffer sized by getByteCount,
     * for example 4 bytes per pixel for ARGB_8888, and returns its backing array.
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteBuffer buffer = ByteBuffer.allocate(bm.getByteCount());
        bm.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Throws PathNotExist when nothing exists at the path; a directory passes.
     */
    public static void checkFile(String path) throws SDKExceptions.PathNotExist {
        File file = new File(path);
        if(!file.exists()) {
            throw new SDKExceptions.PathNotExist();
        }
    }

    /**
     * The array must hold at least width times height times the config's bytes per pixel, or
     * copyPixelsFromBuffer throws.
     */
    public static Bitmap bytes2Bitmap(byte[] b, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        ByteBuffer buffer = ByteBuffer.wrap(b);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }


    public static void copyAssets(Context context, String name)
            throws SDKExceptions.NoSDCardPermission, SDKExceptions.MissingModleFileInAssetFolder, SDKExceptions.IlleagleCpuArch {
        // Substring test on the primary ABI: "arm64-v8a" and "armeabi-v7a" pass, while "x86"
        // throws IlleagleCpuArch.
        String cpuInfo = Build.CPU_ABI;
        if (!cpuInfo.contains("v8a") && !cpuInfo.contains("v7a")) {
            throw new SDKExceptions.IlleagleCpuArch();
        }
        AssetManager assetManager = context.getAssets();

        InputStream is = null;
        // Opening the asset only proves it exists; the stream is closed at once and reopened for
        // the copy below.
        try {
            is = assetManager.open(name);
        } catch (IOException e) {
            throw new SDKExceptions.MissingModleFileInAssetFolder();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        int permitted = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");

        // 0 is PackageManager.PERMISSION_GRANTED; before KitKat anything else rejects the copy.
        if (permitted != 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new SDKExceptions.NoSDCardPermission();
        }

        // Same directory and name that initModel uses to build the absolute paths it passes to
        // native init.
        File external = new File(context.getExternalFilesDir(null), name);

        // An existing file is kept even if stale.
        if (external.exists()) {
            Log.d(TAG, "NN models on SD card");
            return;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(name);
            File outFile = new File(context.getExternalFilesDir(null), name);
            out = new FileOutputStream(outFile);

            // Streams in 1024-byte chunks, writing only the count read so the last partial chunk
            // is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Copy errors are logged and the partial file is removed so a later call copies again.
            Log.e("tag", "Failed to copy asset file: " + name, e);
            new File(context.getExternalFilesDir(null), name).delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
        }
    }


    public static String getMetaData(Context context, String key) {
        try {
            // Reads this app's own manifest meta-data, so a key missing there yields null; a
            // non-string value also yields null from getString.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Returns null for a missing key or if no meta-data exists at all.
            return bundle == null ? null : bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
