/*
 * Static helper that hands a light-browser activity's action toolbar presenter, the from value and
 * a template to the ActionBarExtKt extension, which sets the action bar background and template.
 */
package com.baidu.searchbox.novel.frameworkadapter;

import com.baidu.searchbox.novel.browseradapter.NovelBaseLightBrowserActivity;
import com.baidu.searchbox.novelui.BdActionBar;

import ext.ActionBarExtKt;

public class NovelActionBarUtils {

    public static void applyActionBarTemplate(NovelBaseLightBrowserActivity topActivity, int from, BdActionBar.ActionbarTemplate action) {

        ActionBarExtKt.setActionBarBackgroundAndTemplate(topActivity.getBrowserContainer().getActionToolbarPresenter(), from, action);

    }
}
