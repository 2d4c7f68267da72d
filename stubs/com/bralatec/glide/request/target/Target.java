package com.bralatec.glide.request.target;

/** Stands in for the Glide image library's Target (Glide is not served): what a picture is loaded into. */
public interface Target<R> {
}
