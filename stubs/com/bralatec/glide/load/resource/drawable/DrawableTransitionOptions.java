package com.bralatec.glide.load.resource.drawable;

/**
 * Stands in for the Glide image library's DrawableTransitionOptions (Glide is not served): the
 * transition a picture is shown with (withCrossFade()); the stand-in loader shows the picture as
 * decoded, so the option is only carried along with the request.
 */
public class DrawableTransitionOptions {

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
