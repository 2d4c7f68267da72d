package com.baidu.netdisk.utils.storage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.path.MimeTypeHelper;

import java.io.File;

/**
 * Local files the previews keep: where bought books are saved, and handing a downloaded file to
 * the app the system picks for its type.
 */
public class LocalFileUtils {

    private static final String TAG = "LocalFileUtils";

    /** The folder bought books download to, ending with a separator. */
    public static String getNovelSaveDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "novel");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Opens the file with the system's app for its type; false when no app takes it. */
    public static boolean openFileWithDefaultApp(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = new ContentUriUtils().getUriForFile(context, file);
        intent.setDataAndType(uri, new MimeTypeHelper().getMimeType(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "no app opens " + path);
            return false;
        }
    }
}
