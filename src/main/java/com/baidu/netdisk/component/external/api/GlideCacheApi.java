/*
 * Looks up the cached file for an image url through the GlideExtApiGen proxy. It returns the
 * proxy's String, or null when no proxy exists.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 GlideExtApiGen
 */
public final class GlideCacheApi {

    /**
     * 获取glide缓存图片
     */
    public static String getCacheFile(String url) {
        GlideExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(GlideExtApiGen.class);
        if (proxy != null) {
            return proxy.getCacheFile(url);
        }
        return null;
    }
}
