/*
 * Resource and view helpers that go through BDReaderOpenHelper's context: look up strings and
 * drawables, switch views between GONE and VISIBLE, and take the last path segment of a URI.
 */
package com.baidu.bdreader.bdnetdisk.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.bdreader.BDReaderOpenHelper;

/**
 * 资源相关工具类
 *
 * @ingroup Utils
 */
public final class ResUtils {

    private ResUtils() {
    }

    /**
     * 获取资源Resources
     *
     * @return 返回资源Resources
     */
    public static Resources getRes() {
        return BDReaderOpenHelper.mContext.getResources();
    }

    /**
     * 获取资源文件
     *
     * @param resId
     *            资源id
     * @return 返回资源文本
     */
    public static String getString(int resId) {
        return getRes().getString(resId);
    }

    /**
     * 获取资源图像文件
     *
     * @param resId
     *            资源id
     * @return
     */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = null;
        try {
            // Any exception from the lookup is swallowed and the method returns null, so callers
            // must check for null.
            drawable = getRes().getDrawable(resId);
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     *
     * 隐藏View，忽略NULL Object
     *
     * @param views
     */
    public static void goneView(View... views) {
        if (views != null) {
            for (View view : views) {
                // Visibility is set only when it differs, which avoids a redundant setVisibility
                // call; visibleView does the same for VISIBLE.
                if (View.GONE != view.getVisibility()) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     *
     * 显示View，忽略NULL Object
     *
     * @param views
     */
    public static void visibleView(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     *
     * 根据uri获得docId（最后一个"/"之后的部分）
     *
     * @param docUri
     * @return
     */
    public static String getDocIdByUri(String docUri) {
        if(TextUtils.isEmpty(docUri)) {
            return null;
        } 
        // For "docs/abc/123" the id is "123"; a URI with no '/' or ending in '/' returns null.
        int startIndex =  docUri.lastIndexOf("/");
        int endIndex = docUri.length();
        
        if(startIndex == -1 || endIndex <= startIndex + 1) {
            return null;
        }
        return docUri.substring(startIndex + 1, endIndex);
    }
}
