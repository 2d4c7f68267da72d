package com.bralatec.glide;

import android.widget.ImageView;

/**
 * Stands in for the Glide image library's typed RequestBuilder (Glide is not served), which
 * with(view).load(url).apply(options) gives: the picture is loaded into the view the way
 * Glide.RequestBuilder loads it. ___7 (the obfuscated name the tree calls) adds a display option,
 * which the stand-in only carries.
 */
public class RequestBuilder<T> {

    private final Glide.RequestBuilder request;

    RequestBuilder(Glide.RequestBuilder request) {
        this.request = request;
    }

    public RequestBuilder<T> ___7(Object option) {
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
