/*
 * Small file helpers: an existence check, a directory creator and a bitmap decoder that reads a
 * file named by a URI string. The two path helpers return false on an empty or null path instead
 * of touching the file system.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.searchbox.video.novelvideoplayer.utils.BdVideoLog;

import java.io.File;
import java.net.URI;

/**
 * File Utils.
 */
public class FileUtils2 {

    /**
     * 返回文件路径是否存在。
     */
    public static boolean fileExists(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    /**
     * 创建指定路径的文件夹
     */
    public static boolean createDir(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            // mkdir creates only the last path element, so this returns false when the parent does
            // not exist. An existing path returns true whether it is a file or a directory.
            return file.mkdir();
        }
    }

    public static Bitmap decodeBitmapFromUri(String uri) {
        // Returns null without touching the file when external storage is not mounted.
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // A malformed URI throws IllegalArgumentException, which is logged and leaves the
            // result null. Only the path part of the URI is used, so the scheme and host play no
            // part.
            URI u = URI.create(uri);
            File file = new File(u.getPath());
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(u.getPath());
            }
        } catch (IllegalArgumentException e) {
            BdVideoLog.e(e.getMessage());
        }
        return bitmap;
    }

}
