package com.baidu.netdisk.utils.storage;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

/**
 * Local files the previews keep: where bought books are saved, and handing a downloaded file to
 * the app the user chose as default for its extension.
 */
public class LocalFileUtils {

    /** The folder bought books download to, ending with a separator. */
    public static String getNovelSaveDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "novel");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Hands the file to the outside app the user chose as default for its extension (its stored
     * package and class, as AppRecommendHelper keeps them); false, starting nothing, when none is
     * chosen or the choice is this app itself ("1") or a mini app.
     */
    public static boolean openFileWithDefaultApp(Context context, String path) {
        AppRecommendHelper helper = new AppRecommendHelper();
        String selectedApp = helper.getDefaultApp(FileUtils2.getExtensionWithoutDot(path));
        if (TextUtils.isEmpty(selectedApp) || helper.isDefaultAppFlag(selectedApp) || helper.isWPS(selectedApp)) {
            return false;
        }
        helper.openFileWithDefaultApp(context, new File(path), null);
        return true;
    }
}
