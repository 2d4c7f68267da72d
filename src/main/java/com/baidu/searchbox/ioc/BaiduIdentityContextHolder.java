/*
 * Lazily creates one shared BaiduIdentityContextImpl; the synchronized getter makes concurrent
 * first callers get the same object.
 */
package com.baidu.searchbox.ioc;

public class BaiduIdentityContextHolder {

    private static volatile BaiduIdentityContextImpl baiduIdentityContextImpl;

    private BaiduIdentityContextHolder() {
    }

    public static synchronized BaiduIdentityContextImpl getBaiduIdentityContextImpl() {
        if (baiduIdentityContextImpl == null) {
            baiduIdentityContextImpl = new BaiduIdentityContextImpl();
        }
        return baiduIdentityContextImpl;
    }
}
