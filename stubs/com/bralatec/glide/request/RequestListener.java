package com.bralatec.glide.request;

import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.target.Target;

/**
 * Stands in for the Glide image library's RequestListener (Glide is not served): told how a load ended;
 * true means the listener handled the result and the view is left alone.
 */
public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
