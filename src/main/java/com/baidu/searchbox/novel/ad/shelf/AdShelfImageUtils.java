/*
 * Loads a blurred copy of an image URL into a BaseNovelImageView at the given blur rate; a null or
 * empty URL is skipped, and any exception, a null target included, is logged instead of thrown.
 */
package com.baidu.searchbox.novel.ad.shelf;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.base.BaseNovelImageView;

public class AdShelfImageUtils {

    public static void loadBlurImage(BaseNovelImageView target, String imageUrl, int blurRate) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            Uri.parse(imageUrl);
            target.showBlur(imageUrl, 0, blurRate);
        } catch (Exception e){
            NovelLog.e(e.toString());
        }
    }
}
