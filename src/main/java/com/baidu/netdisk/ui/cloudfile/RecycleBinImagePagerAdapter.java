/*
 * Image pager adapter for the recycle bin. It overrides the Glide load step so that ImageLoader
 * gets an explicit cache key, built from the fid parameter of the thumbnail URL.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerAdapter;
import com.bralatec.glide.request.RequestOptions;

import java.util.List;

/**
 * 回收站PagerAdapter
 */

public class RecycleBinImagePagerAdapter extends ImagePagerAdapter {

    private static final String TAG = "RecycleBinImagePagerAdpater";

    public RecycleBinImagePagerAdapter(ImagePagerActivity activity, List<PreviewBean> previewBeanList, boolean useLarge) {
        super(activity, previewBeanList, useLarge);
    }

    @Override 
    protected void loadWithGlide(String defaultPicUrl, final String holdPictureUrl, final ImageView imageView,
                                 RequestOptions requestOptions, GlideLoadingListener glideListener) {
        // The holding URL, view, options and listener pass through unchanged; only the derived
        // cache key is added.
        ImageLoader.getInstance().loadImage(defaultPicUrl, holdPictureUrl, getThumbCacheKey(defaultPicUrl), imageView,
                requestOptions, glideListener);
    }

    private String getThumbCacheKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String key;
        int start;
        int end;
        // Takes the text between fid= and the next &, then appends a fixed suffix. For
        // a?fid=42&x=1, start is 2 and end is 8, giving 42c850_u580. If fid= is missing, sits at
        // index 0 or has no & after it, the whole URL is the key. Empty or null URLs are returned
        // as they are.
        start = url.indexOf("fid=");
        end = url.indexOf("&", start);
        if (start > 0 && end > 0) {
            key = url.substring(start + 4, end) + "c850_u580";
        } else {
            key = url;
        }
        return key;
    }
}
