package com.bralatec.glide.load.engine;

/**
 * Stands in for the Glide image library's DiskCacheStrategy (Glide is not served). The tree names
 * its strategies by obfuscated names (uJK, uJL, uJM) and NONE by its own; the image loader in the build keeps no disk cache, so
 * a strategy is only carried along with the request.
 */
public final class DiskCacheStrategy {

    public static final DiskCacheStrategy uJK = new DiskCacheStrategy();
    public static final DiskCacheStrategy uJL = new DiskCacheStrategy();
    public static final DiskCacheStrategy uJM = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
