package com.baidu.netdisk.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.netdisk.db.cursor.IThumbUrlCacheable;
import com.baidu.netdisk.db.cursor.IThumbUrlGetable;

import java.io.File;

/**
 * Shows images in views: the default picture at once, then the image when it is a file on the
 * device (remote images keep the default).
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /** This loader fetches no thumbnail url, so a listener waiting for one is never told. */
    private final IThumbUrlCacheable thumbUrlCacheable = new IThumbUrlCacheable() {
        @Override
        public void registerCallback(IThumbUrlGetable callback) {
        }

        @Override
        public void unregisterCallback(IThumbUrlGetable callback) {
        }
    };

    private ImageLoader() {
    }

    /** Where the list loaders register for the thumbnail urls of the files they list. */
    public IThumbUrlCacheable getThumbUrlCacheable() {
        return thumbUrlCacheable;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * @param url           a file path, a file:// uri, or a remote url
     * @param defaultResId  shown first and when the image can't be read
     * @param isFitCenter   scales the image to fit the view, keeping its shape
     */
    @SuppressWarnings("unchecked")
    public void displayImage(String url, int defaultResId, boolean isFitCenter, ImageView imageView,
                             GlideLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
        if (listener != null) {
            listener.onLoadStarted(imageView, imageView.getDrawable());
        }
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
            if (path != null && new File(path).isFile()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        if (bitmap == null) {
            if (listener != null) {
                listener.onLoadFailed(imageView, imageView.getDrawable());
            }
            return;
        }
        if (isFitCenter) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onResourceReady(imageView, new BitmapDrawable(imageView.getResources(), bitmap));
        }
    }

    /** Shows the image of url in imageView, with no default picture. */
    public void displayImage(String url, ImageView imageView) {
        displayImage(url, 0, false, imageView, null);
    }

    /** Shows placeholderResId until (and unless) the image of url is read. */
    public void displayImageWithPlaceholder(String url, int placeholderResId, ImageView imageView,
                                            boolean isFitCenter) {
        displayImage(url, placeholderResId, isFitCenter, imageView, null);
    }

    /**
     * Shows the thumbnail of a file at path (width, height and size pick the server's thumbnail;
     * this loader shows only a file on the device), else defaultResId.
     */
    public void loadThumbnail(String path, int defaultResId, int width, int height, boolean isFitCenter,
                              ThumbnailSizeType sizeType, ImageView imageView, GlideLoadingListener listener) {
        displayImage(path, defaultResId, isFitCenter, imageView, listener);
    }

    /**
     * Shows the thumbnail of the local video with the media store id videoId, else defaultResId.
     */
    public void displayImage(long videoId, ImageView imageView, int defaultResId) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(defaultResId);
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(imageView.getContext().getContentResolver(),
                videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** Shows the picture resId in imageView. */
    public void loadResource(int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /** The name the file lists show their type icons by. */
    public void displayDrawable(int resId, ImageView imageView) {
        loadResource(resId, imageView);
    }

    /**
     * Frees the images held in memory; this loader reads each image when it is shown and keeps
     * none, so there is nothing to free.
     */
    public void clearMemoryCache() {
    }

    /** Marks whether the image of serverPath was shown; this loader reads it anew each time. */
    public void setImageLoaded(String serverPath, boolean isLoaded) {
    }

    /** Drops what is cached for path; this loader caches no image. */
    public void clearGlideCache(String path) {
    }

    /** The path of the cached thumbnail of request; this loader caches none, so null. */
    public String getThumbnailPath(ImageLoadRequest request, ThumbnailSizeType type) {
        return null;
    }

    /**
     * The thumbnail of request (its path) in imageView, else defaultResId; width and height pick
     * the server's thumbnail.
     */
    public void displayImage(ImageLoadRequest request, int defaultResId, int width, int height, boolean isFitCenter,
                             ThumbnailSizeType sizeType, ImageView imageView, GlideLoadingListener listener) {
        loadThumbnail(request == null ? null : request.mPath, defaultResId, width, height, isFitCenter, sizeType,
                imageView, listener);
    }

    /** Fetches ahead the thumbnails a list will show; this loader caches none, so nothing is fetched. */
    public void preloadImages(Object owner, java.util.List<ImageLoadRequest> requests, ThumbnailSizeType type) {
    }
}
