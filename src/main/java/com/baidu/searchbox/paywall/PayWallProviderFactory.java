/*
 * Supplies, through get(), a new list holding the paywall providers, here only the novel one;
 * PayWallManager hands this factory to its provider holder.
 */
package com.baidu.searchbox.paywall;

import com.baidu.pyramid.annotation.Provider;
import com.baidu.searchbox.novel.granary.NovelPayWallProvider;

import java.util.ArrayList;
import java.util.List;

public class PayWallProviderFactory implements Provider {
    @Override
    public Object get() {
        List<com.baidu.searchbox.paywall.IPayWallContentProvider> providers = new ArrayList<>();
        //注册由PayWall SDK代理的业务Provider
        providers.add(new NovelPayWallProvider());
        return providers;
    }
}
