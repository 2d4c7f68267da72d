package com.baidu.swan.apps.res.widget.toast.layout;

/**
 * Custom toast feature
 *
 */
public class ToastFeature {

    /**
     * Return if custom toast is enabled
     *
     * @return true if enabled, otherwise false
     */
    public static boolean isEnabled() {
        // Fixed to false, so any path that checks this flag never uses the custom toast.
        return false;
    }

}
