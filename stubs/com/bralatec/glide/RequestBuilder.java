package com.bralatec.glide;

import android.widget.ImageView;

/**
 * Stands in for the Glide image library's typed RequestBuilder (Glide is not served), which
 * with(view).load(url).apply(options) gives: the picture is loaded into the view the way
 * Glide.RequestBuilder loads it. transition adds the transition the picture is shown with,
 * which the stand-in only carries.
 */
public class RequestBuilder<T> {

    private final Glide.RequestBuilder request;

    RequestBuilder(Glide.RequestBuilder request) {
        this.request = request;
    }

    public RequestBuilder<T> transition(Object options) {
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
