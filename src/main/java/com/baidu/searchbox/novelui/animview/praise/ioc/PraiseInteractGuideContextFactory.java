/*
 * Builds a default IPraiseInteractGuideContext whose showGuide does nothing and never invokes the
 * callback it is passed, so no guide appears.
 */
package com.baidu.searchbox.novelui.animview.praise.ioc;

import android.content.Context;

import com.baidu.searchbox.novelui.animview.praise.ComboPraiseManager;

/**
 * Provide the function of the default instance of IPraiseInteractGuideContext, which is "noOpPraiseInteractGuideContext()".
 */
public final class PraiseInteractGuideContextFactory {

    /**
     * Each call returns a new anonymous instance.
     */
    public static IPraiseInteractGuideContext noOpPraiseInteractGuideContext() {
        return new IPraiseInteractGuideContext() {
            @Override
            public void showGuide(Context context, String text, String source, String lightAppUrl, ComboPraiseManager.NotifyPraiseAnimCallBack callBack) {
            }
        };
    }
}
