package com.baidu.netdisk.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class define state list drawable change mode
 * such as alpha change or color change
 */
public class StateListDrawableMode {

    /**
     * Source-only marker for ALPHA and COLOR int arguments. Nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }


    public static final int ALPHA = 0;
    public static final int COLOR = 1;
}
