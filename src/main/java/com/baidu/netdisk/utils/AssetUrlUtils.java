/*
 * Helpers for assets: a string test for URLs that point into the assets output folder, and an
 * existence check that opens an asset path and closes it at once.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * assets文件工具类
 */
public class AssetUrlUtils {
    private static final String ASSET_OUTPUT_PREFIX = "file:///android_asset/output/";

    public static boolean isAssetUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // contains, not startsWith, so the prefix can appear anywhere in the URL and still match.
        return url.contains(ASSET_OUTPUT_PREFIX);
    }

    /**
     * 判断assets路径下的指定文件是否存在
     *
     * @param context
     * @param filepath
     * @return
     */
    public static boolean exists(final Context context, final String filepath) {
        if (context == null || TextUtils.isEmpty(filepath)) {
            return false;
        }

        boolean exist = false;
        InputStream inputStream = null;
        try {
            // Existence is taken from open succeeding. Any IOException, a missing file included,
            // leaves exist false.
            inputStream = context.getAssets().open(filepath, Context.MODE_PRIVATE);
            exist = true;
        } catch (IOException e) {
            // ignore
        } finally {
            // Closing in finally keeps a successful probe from leaking the asset stream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return exist;
    }
}
