package com.baidu.bdreader.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Storage folders of the reader, and reading and writing its text files (assets, style files,
 * layout caches; the caches gzip-compressed when asked).
 */
public class FileUtil {

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /** The reader's own folder on the external storage. */
    public static String getAppWorkPath() {
        return getExternalStorageDirectory().getPath() + File.separator + "netdisk" + File.separator + "reader";
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    /** Creates the folder and its parents when missing; false when it can't be made. */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The app's cache folder: the external one when preferExternal and it is mounted, else the
     * internal one.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * The text of the asset at assetPath, or null when it can't be read.
     */
    public static String textFromFile(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The text of the file at path, or null when it can't be read.
     */
    public static String textFromFile(String path) {
        return readStringFromFile(path, false);
    }

    public static String readSDFile(String path) {
        return readStringFromFile(path, false);
    }

    /**
     * The text of the file at path, gunzipped when compressed, or null when it can't be read.
     */
    public static String readStringFromFile(String path, boolean compressed) {
        try (InputStream file = new FileInputStream(path);
             InputStream in = compressed ? new GZIPInputStream(file) : file) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes text to the file at path (gzipped when compress), making its folder; false on failure.
     */
    public static boolean saveStringToFile(String path, String text, boolean compress) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream fileOut = new FileOutputStream(file);
             OutputStream out = compress ? new GZIPOutputStream(fileOut) : fileOut) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
