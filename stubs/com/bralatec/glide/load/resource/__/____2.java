package com.bralatec.glide.load.resource.__;

/**
 * Stands in for a display option of the Glide image library (Glide is not served), under the
 * obfuscated names the tree calls (____2.fgO()); the stand-in loader shows the picture as decoded,
 * so the option is only carried along with the request.
 */
public class ____2 {

    public static ____2 fgO() {
        return new ____2();
    }
}
