/*
 * Lazily creates one shared AppManagerContextImpl on first request; the synchronized getter hands
 * every caller that same instance.
 */
package com.baidu.searchbox.ioc;

public class AppManagerContextHolder {

    private static volatile AppManagerContextImpl appManagerContextImpl;

    private AppManagerContextHolder() {
    }

    public static synchronized AppManagerContextImpl getAppManagerContextImpl() {
        if (appManagerContextImpl == null) {
            appManagerContextImpl = new AppManagerContextImpl();
        }
        return appManagerContextImpl;
    }
}
