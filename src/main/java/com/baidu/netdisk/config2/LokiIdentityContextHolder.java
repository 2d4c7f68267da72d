/*
 * Lazily creates one shared LokiIdentityContext; the synchronized getInstance means concurrent
 * first calls still build just one.
 */
package com.baidu.netdisk.config2;

public class LokiIdentityContextHolder {

    private static volatile LokiIdentityContext sInstance = null;

    private LokiIdentityContextHolder() {}

    public static synchronized LokiIdentityContext getInstance() {
        if (sInstance == null) {
            sInstance = new LokiIdentityContext();
        }
        return sInstance;
    }
}
