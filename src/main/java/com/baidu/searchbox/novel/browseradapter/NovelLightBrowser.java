/*
 * Subclass of LightBrowserExtras that adds nothing of its own.
 */
package com.baidu.searchbox.novel.browseradapter;

import com.baidu.searchbox.novel.lightbrowser.LightBrowserExtras;

public class NovelLightBrowser extends LightBrowserExtras {


}
