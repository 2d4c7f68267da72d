package com.bralatec.glide.load.engine;

/** Stands in for the Glide image library's GlideException (Glide is not served): why a load failed. */
public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
