/*
 * Fixed web settings: a HIGH render priority and a constant cache mode of 1.
 */
package com.baidu.searchbox.novel.browseradapter;

import com.baidu.webkit.sdk.WebSettings;

public class NovelCacheConfig {

    public static WebSettings.RenderPriority getRenderPriority() {
        return WebSettings.RenderPriority.HIGH;
    }

    public static int getCacheMode() {
        return 1;
    }

}
