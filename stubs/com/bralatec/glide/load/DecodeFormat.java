package com.bralatec.glide.load;

/**
 * Stands in for the Glide image library's DecodeFormat (Glide is not served): the pixel format a
 * picture is decoded in.
 */
public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
