package com.bralatec.glide.request;

import android.graphics.drawable.Drawable;

import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stands in for the Glide image library's RequestOptions (Glide is not served): how a picture is to
 * be shown, read by the app's ImageLoader: error (error picture), skipMemoryCache, dontAnimate (no
 * transition animation), clone (a copy), placeholder (a placeholder picture). A bitmap
 * transformation given is applied to the loaded picture.
 */
public class RequestOptions implements Cloneable {

    private int errorResId;
    private boolean skipMemoryCache;
    private DiskCacheStrategy diskCacheStrategy;
    private int overrideWidth;
    private int overrideHeight;
    private DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
    private BitmapTransformation transformation;

    /** The picture shown when the image can't be loaded. */
    public RequestOptions error(int resId) {
        errorResId = resId;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestOptions transform(BitmapTransformation bitmapTransformation) {
        transformation = bitmapTransformation;
        return this;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** The largest size to decode the picture at. */
    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** Shows the picture without a transition animation (the loader in the build never animates). */
    public RequestOptions dontAnimate() {
        return this;
    }

    /** The picture shown while the image is read (the loader in the build reads at once and shows none). */
    public RequestOptions placeholder(Drawable placeholder) {
        return this;
    }

    public RequestOptions format(DecodeFormat decodeFormat) {
        format = decodeFormat;
        return this;
    }

    /** A copy that can be changed without changing these options. */
    @Override
    public RequestOptions clone() {
        try {
            return (RequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public DecodeFormat getFormat() {
        return format;
    }
}
