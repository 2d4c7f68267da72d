/*
 * Builds a default IComboPraiseContext that does nothing. Every check it offers reports false, and
 * its praise and login methods have empty bodies.
 */
package com.baidu.searchbox.novelui.animview.praise.ioc;

import android.content.Context;

/**
 * Provide the function of the default instance of IComboPraiseContext, which is "noOpComboPraiseContext()".
 */
public final class ComboPraiseContextFactory {

    /**
     * Each call returns a new anonymous instance. Because login never calls the listener it is
     * given, neither onLoginSuccess nor onLoginCancel is ever invoked.
     */
    public static IComboPraiseContext noOpComboPraiseContext() {
        return new IComboPraiseContext() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean canShowGuide() {
                return false;
            }

            @Override
            public boolean canShowPraise() {
                return false;
            }

            @Override
            public boolean isLogin() {
                return false;
            }

            @Override
            public void praise(Context context, String source, String dynamicMsgContent) {
            }

            @Override
            public void login(Context context, ILoginStatusListener listener) {
            }
        };
    }

}
