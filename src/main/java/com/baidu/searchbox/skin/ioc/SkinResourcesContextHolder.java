/*
 * Static access point that hands every caller the same DefaultSkinResourcesContext, which is the
 * pass-through resolver.
 */
package com.baidu.searchbox.skin.ioc;

public class SkinResourcesContextHolder {
    private static DefaultSkinResourcesContext defaultResourcesContext = new DefaultSkinResourcesContext();

    public static ISkinResourcesContext getSkinResourcesContext() {
        return defaultResourcesContext;
    }
}
