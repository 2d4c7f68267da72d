/*
 * Synchronized methods on a map field of bitmaps keyed by arbitrary objects, so calls on one
 * instance run one at a time.
 */
package com.baidu.searchbox.story.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.searchbox.story.map.BitmapMap;

public class ViewBitmapCache {

    private BitmapMap<Object, Bitmap> bitmapCache;

    private synchronized void putBitmap(Object key, Bitmap b) {
    }

    public synchronized void setViewBitmap(View inView, Bitmap b, boolean whole) {
    }

}
