package com.bralatec.glide.load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Stands in for the Glide image library's Key (Glide is not served): what identifies a
 * transformation in a cache key.
 */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
