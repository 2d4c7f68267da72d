/*
 * Lazily creates one shared AdRuntimeImpl; the synchronized getter makes concurrent first callers
 * receive the same instance.
 */
package com.baidu.searchbox.ioc;

public class AdRuntimeImplHolder {
    private static volatile AdRuntimeImpl adRuntimeImpl;
    private AdRuntimeImplHolder() {}

    public static synchronized AdRuntimeImpl getAdRuntimeImpl() {
        if (adRuntimeImpl == null) {
            adRuntimeImpl = new AdRuntimeImpl();
        }
        return adRuntimeImpl;
    }
}
