package com.baidu.searchbox.ng.browser;

/**
 * Single module-wide debug switch, copied into each class's DEBUG constant.
 */
public final class NgBrowserConfig {
    /**
     * it's used for whole module
     */
    public static final boolean GLOBAL_DEBUG = false;
}
