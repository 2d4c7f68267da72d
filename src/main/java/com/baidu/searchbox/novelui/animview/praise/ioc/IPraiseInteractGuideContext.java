package com.baidu.searchbox.novelui.animview.praise.ioc;

import android.content.Context;

import com.baidu.searchbox.novelui.animview.praise.ComboPraiseManager;

/**
 * Define the functions which will be used to show the praise interaction guide.
 * Inject IPraiseInteractGuideContext to help complete the function.
 */
public interface IPraiseInteractGuideContext {

    /**
     * The callback lets the guide notify the praise animation when it finishes.
     */
    void showGuide(Context context, String tips, String source, String lightAppUrl, ComboPraiseManager.NotifyPraiseAnimCallBack callBack);
}
