/*
 * Supplies the factories that the proxy holders load at class initialization. Both methods return
 * the EMPTY stubs, so the holders receive non-null factories and log no warning.
 */
package com.baidu.searchbox.novel.player.ad.suffix.provider;

import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoSuffixProxyFactoryNew;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoUserInfoProxyFactory;

public class SuffixProxyProvider {
    public static IAdVideoSuffixProxyFactoryNew getSuffixProxyFactory() {
        return IAdVideoSuffixProxyFactoryNew.EMPTY;
    }

    public static IAdVideoUserInfoProxyFactory getUserInfoProxyFactory() {
        return IAdVideoUserInfoProxyFactory.EMPTY;
    }

}
