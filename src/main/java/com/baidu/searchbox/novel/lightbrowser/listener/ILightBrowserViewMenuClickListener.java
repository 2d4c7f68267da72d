/*
 * Listener receiving an int type code when a light browser view menu item is clicked.
 */
package com.baidu.searchbox.novel.lightbrowser.listener;

public interface ILightBrowserViewMenuClickListener {
    void onLightBrowserViewMenuClickType(final int type);
}
