/*
 * Copies novels reached through a content URI into app storage and chooses where that storage
 * lives. getCacheDir prefers the external cache when storage is mounted and the directory exists
 * or can be created, and otherwise falls back to internal cache. getLocalNovelDir builds the
 * "localnovel" subfolder on top of that choice, and callers can pass it as copyLocalNovel's
 * target.
 */
package com.baidu.netdisk.bdreader.main.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NovelFileUtils {
    public static final String NOVEL_DIR_NAME = "localnovel";

    /**
     * Copies the content at localUri into cacheDir under the same file name and returns that
     * target path even when the copy fails. Streams are closed on every path.
     */
    public static String copyLocalNovel(Context context, Uri localUri, String cacheDir) {
        String fileName = "";
        File file;
        // The target path is built before any I/O, so it can be returned even if opening the
        // source throws.
        fileName = cacheDir + File.separator + FileUtils2.getFileName(localUri.getPath());
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(localUri);
            file = new File(cacheDir);
            if (!file.exists()) {
                // The mkdirs result is not checked; if the folder still cannot be made, the
                // FileOutputStream constructor throws an IOException, which is caught below.
                file.mkdirs();
            }


            os = new FileOutputStream(fileName);


            // Uses a 1 KB buffer; read returns -1 at end of stream, and each pass writes only the
            // length bytes actually read.
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // These closes run only on success. The finally block closes again so that streams
            // opened before an exception are released too.
            os.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
        return fileName;
    }

    /**
     * Accepts null and logs a failing close instead of throwing, so a failure on the output stream
     * cannot stop the input stream from closing.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the folder on each call if it is missing; the mkdirs result is ignored, so the path
     * is returned even if creation failed.
     */
    public static String getLocalNovelDir(Context context) {
        File file = new File(getCacheDir(context), NOVEL_DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        String cacheDir;
        String state = StorageUtils.getExternalStorageState();
        //外部储存可用，使用SD卡缓存
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File extDir = context.getExternalCacheDir();
            // Short-circuiting means mkdirs runs only when the directory is missing. A null result
            // or a failed creation falls through to internal storage.
            if (extDir != null && (extDir.exists() || extDir.mkdirs())) {
                cacheDir = extDir.getAbsolutePath();
                return cacheDir;
            }
        }
        //创建不成功或者无SD卡
        cacheDir = context.getCacheDir().getAbsolutePath();
        return cacheDir;
    }
}
